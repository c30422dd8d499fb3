/*
 * Posts at most one notification for the first item of the Hindi magazine RSS feed, then stops
 * itself. onStartCommand sets up shared state and arms a one-shot Timer; after 30 seconds the
 * timer thread runs sendNotification. That method parses the feed and builds a blog id from the
 * item's publish time. It skips items already announced by this or another application, otherwise
 * shows a custom notification whose tap opens an article activity, and records the id through
 * CFileOperations. onDestroy clears the static _fileoperations so a later start can run the cycle
 * again.
 */
package com.zalralor.android.custom.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zalralor.android.R;
import com.zalralor.android.customrssfeed.CMessage;
import com.zalralor.android.customrssfeed.CXmlPullFeedParser;
import com.zalralor.android.misc.CFileOperations;
import com.zalralor.android.utils.LibCGlobalVariables;
import com.zalralor.android.utils.LibCUtils;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@TargetApi(8)
public class AstroSageMagazineNotificationServiceForHindi extends Service
{

	private NotificationManager mNotificationManager;
	/**
	 * Fixed id, so each new notification replaces the previous one from this service instead of
	 * stacking.
	 */
	private static final int MY_NOTIFICATION_ID = 2006;
	public void onCreate()
	{
		super.onCreate();
		LibCGlobalVariables.IS_MAGZINE_NOTIFICATION_SERVICE_RUNNING = true;		
	}

	String _urlToGo = null; 
	
	/**
	 * Static and non-null only while a cycle is pending, so it doubles as the "already started"
	 * marker checked in onStartCommand.
	 */
	public static CFileOperations _fileoperations = null;	

	public final String RSSFEEDOFCHOICE = LibCGlobalVariables.rssFeedURLHindi;
	
	
	private String CALLER_AD_ID = null;
	
	private Timer timer = null;
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		super.onStartCommand(intent, flags, startId);
		// Repeated starts during a pending cycle skip setup, so only one timer and notification
		// exist per cycle.
		if(_fileoperations == null)
		{
			_rssFeedItemIndex = 0;			
			mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
			_fileoperations = new CFileOperations();
			try{
				// A null intent, as a sticky restart can deliver, throws inside this try and
				// leaves CALLER_AD_ID null.
				Bundle bundle = intent.getExtras();
				if(bundle!=null){
					CALLER_AD_ID = bundle.getString(LibCGlobalVariables.CALLER_APP_AD_ID);
				}	
			}catch(Exception ex){
				
			}
			
			
			timer = new Timer();
			// Runs once on the Timer's own thread, 30000 ms after start, not on the main thread.
			timer.schedule(new TimerTask() {				
				@Override
				public void run() { 					
					scheduleNotification();					
				}
			}, 30000);
			
		}
		return START_STICKY;		
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind; the service is used only through startService.
		return null;		
	}	
	
	public void onDestroy()
	{
		super.onDestroy();
		LibCGlobalVariables.IS_MAGZINE_NOTIFICATION_SERVICE_RUNNING = false;
		// ends the timer's thread, and a task that has not run yet never runs
		if(timer != null)
		{
			timer.cancel();
		}
		_fileoperations = null;		
	}
	
	/**
	 * Reset to 0 in onStartCommand and never changed elsewhere, so the first feed item is always
	 * used.
	 */
	int _rssFeedItemIndex = 0;

	private void scheduleNotification() 
	{
		
		sendNotification();		
		
	}

	private void sendNotification() 
	{
		// An empty list makes get throw; the exception is caught below, so no notification is
		// posted and the service still stops.
		_fileoperations.checkSettingDirecoryExists();
		try {
			List<CMessage> listMessage = new CXmlPullFeedParser(
					RSSFEEDOFCHOICE)
					.parse();
			if (listMessage != null) {
				String publishedDate = listMessage.get(
						_rssFeedItemIndex)
						.getDate().toString().trim();

				Date pubDate = new Date(
						publishedDate.trim());

				// Day, 0-based month, years since 1900, hour and minute are joined with no
				// separator; 5 March 2015 10:07 gives "5"+"2"+"115"+"10"+"7" = "52115107".
				String _blogId = String
						.valueOf(pubDate.getDate())
						+ String.valueOf(pubDate.getMonth())
						+ String.valueOf(pubDate.getYear());
				_blogId += String.valueOf(pubDate
						.getHours())
						+ String.valueOf(pubDate
								.getMinutes());

				// skip blog ids already notified by this or any other application

				if (!LibCGlobalVariables.MAGAZINE_BOLG_ID
						.equalsIgnoreCase(_blogId.trim()) && !isSameNotificationSendByOtherApplication(_blogId.trim())) {
					//tickerText  The text to show in the ticker, may be null        
					Notification notification = new Notification(R.drawable.magz_notification_icon,
                                                        TextUtils.htmlEncode(listMessage.get(_rssFeedItemIndex).getTitle().toString()),
                                                        System.currentTimeMillis());

					notification.flags = Notification.FLAG_AUTO_CANCEL;

					RemoteViews contentView = new RemoteViews(
							this.getPackageName(),
							R.layout.custom_notification);

					// set the icon in the notification
					contentView.setImageViewResource(R.id.image,R.drawable.magz_notification_icon);

					// strip HTML tags from the description
                    
                    String description = listMessage.get(_rssFeedItemIndex).getDescription().toString().replaceAll("\\<.*?>","").replaceAll("&nbsp;", " ");				
                    
                    String strTitle = listMessage.get(_rssFeedItemIndex).getTitle().toString().replace("&amp;", "&");
                   
                    // set the title and description in the notification
                    
					contentView.setTextViewText(R.id.title,strTitle+": "+description);

					// And this is how you attach the RemoteViews to the
					// notification.
					notification.contentView = contentView;

					

					// Add the content Intent to the notification
					notification.contentIntent = getPendingIntent(listMessage);							

					// Tell the notification manager to notify
					mNotificationManager.notify(
							MY_NOTIFICATION_ID,
							notification);					

					// Storing the id makes isSameNotificationSendByOtherApplication return true
					// for this item on later runs.
					_fileoperations.saveMagazineNotificationJSONObjectHindi(LibCGlobalVariables.TODAY_DATE_ID, _blogId,
                            LibCGlobalVariables.MAGZINE_FIRST_CYCLE_FLAG, LibCGlobalVariables.MAGZINE_SECOND_CYCLE_FLAG);					
				}
			}

		} catch (Exception e) {
			e.printStackTrace();				
		}	
		// Runs after success, a skipped duplicate or any caught failure, so each start produces at
		// most one attempt.
		stopSelf();
	}
	
	private PendingIntent getPendingIntent(List<CMessage> listMessage)
    {
		
		String blog_link = LibCGlobalVariables.ASTROSAGE_BLOG_HOME_PAGE_HINDI
                +"?"
                +LibCUtils.getNotificationCompaignURL(getApplicationContext());
		
		Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
		String mPackage = getApplicationContext().getPackageName();
		String mClass = ".notification.ActShowZalraTecArticles";
		// The target activity class is resolved inside the calling app's own package, so that app
		// must declare it.
		notificationIntent
                .setComponent(new ComponentName(mPackage, mPackage+mClass));
		notificationIntent.putExtra("BLOG_LINK_TO_SHOW", blog_link);
        notificationIntent.putExtra("TITLE_TO_SHOW", listMessage.get(_rssFeedItemIndex).getTitle().toString());
		notificationIntent.putExtra(LibCGlobalVariables.CALLER_APP_AD_ID, CALLER_AD_ID);
		// Request code 0 with FLAG_CANCEL_CURRENT drops any earlier pending intent, so the
		// notification always carries the latest extras.
		return PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
	
	private boolean isSameNotificationSendByOtherApplication(String newBlogId)
	{
		 boolean _isSameNotificationSend = false;
		 
		// A missing saved object, a missing "blogid" key or any parse error counts as "not sent",
		// so the notification goes out.
		try{
			JSONObject obj = LibCUtils.getSavedJsonMagazineDetailObjectHindi();
			if(obj!=null){
				String oldBlogId = obj.getString("blogid");
				
				if(newBlogId.equalsIgnoreCase(oldBlogId))
				{
					_isSameNotificationSend = true;
				}
			}			
		}catch(Exception ex){		
		}		
		return _isSameNotificationSend;
		
	}
}
