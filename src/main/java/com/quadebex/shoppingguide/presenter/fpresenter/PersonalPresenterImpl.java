/*
 * Backs the personal page, acting through the view's host activity. Links are built from
 * ApiClient.baseUrl and opened with FragmentDataHelper.openUrl together with a code. The cache
 * size is the recursive sum of the activity's cache directory, and clearing deletes that
 * directory's contents and then shows the size again. Both channel checks go through checkUpdate,
 * which fills that channel's three text views and opens the download link when the server's
 * version name differs from FragmentDataHelper.versionName. The only state held is the view.
 */
package com.quadebex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.quadebex.shoppingguide.model.AppVersionBean;
import com.quadebex.shoppingguide.model.response.ResponseData;
import com.quadebex.shoppingguide.network.ApiClient;
import com.quadebex.shoppingguide.network.ParamUtils;
import com.quadebex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.quadebex.shoppingguide.ui.fragment.view.PersonalView;
import com.quadebex.shoppingguide.util.helper.FragmentDataHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的页面: server pages and trade pages by code, cache size and clearing, sharing the app and
 * the update check of each channel (old / pro).
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    private static final String BASE_URL = "http://api.shop.example/";

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // Both channels show the installed version name until a check replaces it.
        showCacheSize();
        view.getVersionNameOldView().setText(FragmentDataHelper.versionName);
        view.getVersionNameProView().setText(FragmentDataHelper.versionName);
    }

    @Override
    public void toPage(int code) {
        // The code goes both into the query and to openUrl; for example, 20006 opens
        // "page/personal?code=20006" on the base address.
        FragmentDataHelper.openUrl(view.getHostActivity(), ApiClient.baseUrl(BASE_URL) + "page/personal?code=" + code, code);
    }

    /**
     * The trade pages belong to a sign-in service; the server's plain page stands for it.
     */
    @Override
    public void toTradePage(int code) {
        FragmentDataHelper.openUrl(view.getHostActivity(), ApiClient.baseUrl(BASE_URL) + "page/trade?code=" + code, code);
    }

    @Override
    public void clearCache() {
        // Only the contents are deleted; the cache folder itself is kept. The size is then read
        // again from disk.
        deleteContents(view.getHostActivity().getCacheDir());
        showCacheSize();
    }

    @Override
    public void shareApp() {
        // A plain-text send intent carrying the download page link, started directly without a
        // chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ApiClient.baseUrl(BASE_URL) + "page/download");
        view.getHostActivity().startActivity(intent);
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate("old", view.getVersionNameRemindOldView(), view.getVersionNameOldView(),
                view.getVersionNameNotificationOldView());
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate("pro", view.getVersionNameRemindProView(), view.getVersionNameProView(),
                view.getVersionNameNotificationProView());
    }

    /**
     * Asks the server for the channel's latest version. One other than the installed one is newer:
     * its name and notice are shown and its download link is opened.
     */
    private void checkUpdate(String channel, final TextView remindView, final TextView nameView,
                             final TextView notificationView) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtils.wrap("app/version"));
        paramsMap.put("channel", ParamUtils.wrap(channel));
        ApiClient.create(BASE_URL)
                .getAppVersion(ParamUtils.build(paramsMap, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<AppVersionBean>>() {
                    @Override
                    public void call(ResponseData<AppVersionBean> response) {
                        // A non-zero status shows the failure text and leaves the name and remind
                        // views as they are.
                        if (response.getStatus() != 0) {
                            notificationView.setText("检查更新失败");
                            return;
                        }
                        AppVersionBean latest = response.getData();
                        // Only the names are compared, so any name that differs from the installed
                        // one, older or newer, counts as an update.
                        if (latest.getVersion_name().equals(FragmentDataHelper.versionName)) {
                            notificationView.setText("已是最新版本");
                            return;
                        }
                        remindView.setText("新版本");
                        nameView.setText(latest.getVersion_name());
                        notificationView.setText(latest.getNotice());
                        view.getDownloadStatusView().setVisibility(View.VISIBLE);
                        view.getAppUpdateDownloadStatusView().setText("正在下载 " + latest.getVersion_name());
                        FragmentDataHelper.openUrl(view.getHostActivity(), latest.getUrl(), FragmentDataHelper.CODE_WEB);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network failure shows the same text as a failed status.
                        notificationView.setText("检查更新失败");
                    }
                });
    }

    private void showCacheSize() {
        Activity activity = view.getHostActivity();
        view.getCacheSizeView().setText(Formatter.formatFileSize(activity, sizeOf(activity.getCacheDir())));
    }

    private static long sizeOf(File file) {
        // For a plain file the result is its length. For a folder, listFiles gives an array, and
        // the length is replaced by the sum of its children; for example, a folder holding files
        // of 1000 and 500 bytes gives 1500.
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File folder) {
        File[] children = folder.listFiles();
        // listFiles gives null for a plain file or a folder it cannot read, and the recursion
        // stops there.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder is emptied before its own delete, because File.delete does not remove a
            // non-empty folder. The return values are ignored, so files that fail to delete still
            // count in the next size.
            deleteContents(child);
            child.delete();
        }
    }
}
