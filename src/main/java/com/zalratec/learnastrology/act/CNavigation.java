package com.zalratec.learnastrology.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.zalralor.android.ui.LibActAboutUs;
import com.zalralor.android.utils.LibCGlobalVariables;
import com.zalralor.android.utils.LibCUtils;
import com.zalratec.learnastrology.notification.ActShowOnLineArticle;
import com.zalratec.learnastrology.utils.CUtils;

public class CNavigation {

	/**
	 * Opens the screen for a menu position, in the order of the menu options array. Unknown
	 * positions do nothing. context must be an Activity, since most cases start without
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void goToLaunchActivitySelectedFromMenu(Activity act, Context context, int selectedMenu) {
		Intent intent = new Intent(context, ActShowOnLineArticle.class);
		switch (selectedMenu) {
			case 0: //Home
				intent.putExtra("BLOG_LINK_TO_SHOW", "http://m.horoscopes.example/");
				context.startActivity(intent);
				break;

			case 1: //Gun Milan
				intent.putExtra("BLOG_LINK_TO_SHOW", "http://m.horoscopes.example/horoscopematching/");
				context.startActivity(intent);
				break;

			case 2:
				intent.putExtra("BLOG_LINK_TO_SHOW", "http://astrology.horoscopes.example/");
				context.startActivity(intent);
				break;

			case 3:
				LibCUtils.goToAstroSageShop(context,"1");
				break;

			case 4: //Shop
				LibCUtils.goToAstroSageShop(context,"0");
				break;

			case 5: //Our Other Products
				Intent intentToShowOtherProducts = new Intent(context, OurOtherProducts.class);
				context.startActivity(intentToShowOtherProducts);
				break;

			case 6: //share
				CUtils.shareToFriendMail(context);
				break;
			case 7: //About Us
				// Library globals are reset to the default typeface and English just
				// before the About screen opens.
				LibCGlobalVariables.SHOW_FONT_TYPE = Typeface.DEFAULT;
				LibCGlobalVariables.LIB_LANGUAGE_CODE = LibCGlobalVariables.LIB_ENGLISH;
				context.startActivity(new Intent(context, LibActAboutUs.class));
				break;
		}
	}
}
