/*
 * Contract for the personal page. Alongside the logo, cache size, share and download status views,
 * most getters come in Old and Pro pairs of version-name, notification and remind texts and update
 * layouts.
 */
package com.quadebex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 我的页面: the views its presenter drives.
 */
public interface PersonalView {
    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    TextView getAppUpdateDownloadStatusView();

    LinearLayout getShareView();

    TextView getVersionNameOldView();

    TextView getVersionNameNotificationOldView();

    TextView getVersionNameNotificationProView();

    TextView getVersionNameProView();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameRemindProView();

    LinearLayout getVersionNameProLayout();

    LinearLayout getUpdateOldView();

    LinearLayout getUpdateProView();

    LinearLayout getDownloadStatusView();
}
