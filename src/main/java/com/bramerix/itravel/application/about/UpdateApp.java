/*
 * Shows the installed app version and the latest app and train-database versions, and lets the
 * user download a newer database. onCreate fills the views, then a worker thread fetches two
 * update-info files and posts a message to the handler, which parses them into the views and
 * static fields. The database button starts a second worker that streams the file to a backup path
 * while a progress dialog tracks it; the handler then runs checkMd5. checkMd5 renames the backup
 * over the live database only when its MD5 matches the one from the update info. Dialog ids double
 * as handler message codes, and static volatile flags carry cancel and finish state between the
 * threads.
 */
package com.bramerix.itravel.application.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bramerix.itravel.R;
import com.bramerix.itravel.dataBase.TrainDBHelper;
import com.bramerix.itravel.util.Constant;
import com.bramerix.itravel.util.FileOperate;
import com.bramerix.itravel.util.HashFile;
import com.bramerix.itravel.util.StringUtil;
import com.bramerix.itravel.util.TravelUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Screen for checking updates. Its worker threads never touch the views directly except for the
 * download progress bar; other UI work is posted to the handler.
 */
public class UpdateApp extends Activity {

    /**
     * These ids serve both as managed-dialog ids for onCreateDialog and as handler message codes,
     * so one value both shows a dialog and later tells the handler to dismiss it.
     */
    private static final int DIALOG_CHECK_MD5 = 5;
    private static final int DIALOG_UPDATE_FAIL = 4;
    private static final int DIALOG_UPDATE_SUCCESS = 3;
    private static final int DIALOG_DOWNLOAD_DB = 2;
    private static final int DIALOG_WAIT = 1;
    private static final int DIALOG_NET_ERROR = 6;

    private TrainDBHelper mDbHelper;

    private ProgressDialog myProgressDialog = null;

    public TextView app_latestversion;
    public TextView app_change_log;
    public TextView db_latestversion;
    public TextView db_change_log;
    public TextView ad_mess;
    public Button app_download;
    public Button db_download;
    public String result = "";
    /**
     * The name, version and checksum from the database update info are static, so they outlive
     * this Activity instance; they stay empty until fullDbdata parses a non-empty file.
     */
    private static String versionUpDb = "";
    private static String versionUpDbName = "";
    private static String versionDb = "";
    private static String md5 = "";

    public String appName;
    public String appVersion;
    public String appChangeLog;
    public String appUrl;
    private ProgressDialog myProgressDownload = null;
    private ProgressDialog myProgressMd5 = null;

    /**
     * Written on the download thread or by dialog callbacks and read on the main thread, hence
     * volatile; the handler resets both after every download attempt.
     */
    private static volatile boolean isFinish = false;
    private static volatile boolean isCancle = false;
    private static int count;
    /**
     * Running byte total shown by the download progress bar; it is static and only reset by the
     * handler, so each download starts from zero.
     */
    private static int sudu = 0;
    private static int step = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_app);
        mDbHelper = new TrainDBHelper(this);
        initText();
        initCheckUpdated();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
            case DIALOG_UPDATE_SUCCESS:
                dialog = buildDialogUpdateSuccess(this);
                break;
            case DIALOG_UPDATE_FAIL:
                dialog = buildDialogUpdateFail(this);
                break;
            case DIALOG_DOWNLOAD_DB:
                dialog = buildDialogDownLoadDB(this);
                break;
            case DIALOG_CHECK_MD5:
                dialog = buildDialogCheckMd5(this);
                break;
            case DIALOG_WAIT:
                dialog = buildDialogWait(this);
                break;
            case DIALOG_NET_ERROR:
                dialog = buildDialogNetError(this);
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    private Dialog buildDialogUpdateSuccess(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alarm);
        builder.setMessage(R.string.alarm_info_update_success);
        builder.setPositiveButton(R.string.alert_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        return builder.create();
    }


    private Dialog buildDialogUpdateFail(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alarm);
        builder.setMessage(R.string.alarm_info_update_fail);
        builder.setPositiveButton(R.string.alert_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        return builder.create();
    }

    /**
     * Kept in a field so the handler can dismiss it when the checksum thread posts
     * DIALOG_CHECK_MD5.
     */
    private Dialog buildDialogCheckMd5(final Context context) {
        myProgressMd5 = new ProgressDialog(context);
        myProgressMd5.setTitle(R.string.wait);
        myProgressMd5.setMessage(getString(R.string.alarm_info_md5));
        return myProgressMd5;
    }

    /**
     * Dialog 等待提示信息
     */
    private Dialog buildDialogWait(final Context context) {
        myProgressDialog = new ProgressDialog(context);
        myProgressDialog.setTitle(R.string.wait);
        myProgressDialog.setMessage(getString(R.string.wait_search));
        return myProgressDialog;
    }

    /**
     * Both the cancel button and back-key cancellation set isCancle; the download loop checks that
     * flag after each read, so cancelling stops the transfer at the next chunk rather than at
     * once.
     */
    private Dialog buildDialogDownLoadDB(final Context context) {
        myProgressDownload = new ProgressDialog(context);
        myProgressDownload.setTitle(R.string.wait);
        myProgressDownload.setMessage(getString(R.string.wait_download));
        myProgressDownload.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        myProgressDownload.setButton(getString(R.string.alert_dialog_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        isCancle = true;
                    }
                });
        myProgressDownload.setCancelable(true);
        myProgressDownload.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isCancle = true;
            }
        });
        return myProgressDownload;
    }

    private Dialog buildDialogNetError(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alarm);
        builder.setMessage(R.string.net_error);
        builder.setPositiveButton(R.string.alert_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        return builder.create();
    }

    /**
     * 文本设置函数
     */
    public void initText() {

        app_latestversion = (TextView) findViewById(R.id.app_latestversion);
        app_change_log = (TextView) findViewById(R.id.app_change_log);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            app_latestversion.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        app_download = (Button) findViewById(R.id.app_download);
        app_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://search?q=pname:com.bramerix.itravel");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });


        // Current database version read from the local database; it is stored but not shown, since
        // the view gets a fixed resource string until fullDbdata replaces it.
        versionDb = mDbHelper.findMaxUpdated();
        db_latestversion = (TextView) findViewById(R.id.db_latestversion);
        db_latestversion.setText(getString(R.string.db_versionInfo));

        db_change_log = (TextView) findViewById(R.id.db_change_log);
        // -设置按钮---
        db_download = (Button) findViewById(R.id.db_download);
        db_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the error dialog is shown and no thread or progress dialog
                // is started.
                boolean isNetWork = isNetworkAvailable();
                if (isNetWork) {
                    showDialog(DIALOG_DOWNLOAD_DB);
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Download URL is the data base URL plus the file name parsed by
                                // fullDbdata; if the update info was never parsed, that name is
                                // still empty.
                                downloadDb(Constant.DATA_URL + "/" + versionUpDbName, Constant.DATA_DB_BAK_PATH);
                                try {
                                    sleep(10);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } finally {
                                // Sent in finally so the progress dialog is always dismissed and
                                // the flags reset, even when the URL is malformed or the download
                                // failed.
                                handler.sendEmptyMessage(DIALOG_DOWNLOAD_DB);
                            }

                        }
                    }.start();
                } else {
                    showDialog(DIALOG_NET_ERROR);
                }
            }
        });

        ad_mess = (TextView) findViewById(R.id.ad_mess);
        // Resource text followed by inline HTML, rendered through Html.fromHtml;
        // LinkMovementMethod makes any resulting links tappable.
        String ad_message = getString(R.string.ad_mess) +
                "<form action=\"https://www.paypal.com/cgi-bin/webscr\" method=\"post\">" +
                "<input type=\"hidden\" name=\"cmd\" value=\"_s-xclick\">" +
                "<input type=\"image\" src=\"https://www.paypal.com/zh_CN/i/btn/x-click-but21.gif\" border=\"0\" name=\"submit\" alt=\"贝宝— 最安全便捷的在线支付方式！\">" +
                "<input type=\"hidden\" name=\"encrypted\" value=\"-----BEGIN PKCS7-----MIIHRwYJKoZIhvcNAQcEoIIHODCCBzQCAQExggEwMIIBLAIBADCBlDCBjjELMAkGA1UEBhMCVVMxCzAJBgNVBAgTAkNBMRYwFAYDVQQHEw1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKEwtQYXlQYWwgSW5jLjETMBEGA1UECxQKbGl2ZV9jZXJ0czERMA8GA1UEAxQIbGl2ZV9hcGkxHDAaBgkqhkiG9w0BCQEWDXJlQHBheXBhbC5jb20CAQAwDQYJKoZIhvcNAQEBBQAEgYA6sIf3WlqAlKPDyfJ6CeRPgLDpN4W5i/bimw44J0G+LzBpeCHAdGQBOx0JuOo9SidfsEedTLV3uSEpNOh72Vc3YVxL1/SstSFR+eb3EXTQ9pV5svWMhAkDe3T9hYPg3Q4DZe2CAC53Mq5UMnkDCnfgfwbIsGKROgJPq2O3Wym3OTELMAkGBSsOAwIaBQAwgcQGCSqGSIb3DQEHATAUBggqhkiG9w0DBwQI82UOwMQihYeAgaCKzAqP2o5fnbZh9ZHgQA2QGWZlZN7WkbFG7+G2FRV3GCog3SiXvS/dxymauPfSQg6300jMBMygXtRURabm5xDUKrif4NiIVOwj6eqTiEpXJcYi0QGYObcvs9LI6sZH2nW3YWMdj2Rqt3ltKLZDJHq60/JvBT81D8RL54EsVBOvSLMEWQlkXjA0ssUMxffc2iCuu1lrdGkQkrn0S9w2AYeloIIDhzCCA4MwggLsoAMCAQICAQAwDQYJKoZIhvcNAQEFBQAwgY4xCzAJBgNVBAYTAlVTMQswCQYDVQQIEwJDQTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEUMBIGA1UEChMLUGF5UGFsIEluYy4xEzARBgNVBAsUCmxpdmVfY2VydHMxETAPBgNVBAMUCGxpdmVfYXBpMRwwGgYJKoZIhvcNAQkBFg1yZUBwYXlwYWwuY29tMB4XDTA0MDIxMzEwMTMxNVoXDTM1MDIxMzEwMTMxNVowgY4xCzAJBgNVBAYTAlVTMQswCQYDVQQIEwJDQTEWMBQGA1UEBxMNTW91bnRhaW4gVmlldzEUMBIGA1UEChMLUGF5UGFsIEluYy4xEzARBgNVBAsUCmxpdmVfY2VydHMxETAPBgNVBAMUCGxpdmVfYXBpMRwwGgYJKoZIhvcNAQkBFg1yZUBwYXlwYWwuY29tMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBR07d/ETMS1ycjtkpkvjXZe9k+6CieLuLsPumsJ7QC1odNz3sJiCbs2wC0nLE0uLGaEtXynIgRqIddYCHx88pb5HTXv4SZeuv0Rqq4+axW9PLAAATU8w04qqjaSXgbGLP3NmohqM6bV9kZZwZLR/klDaQGo1u9uDb9lr4Yn+rBQIDAQABo4HuMIHrMB0GA1UdDgQWBBSWn3y7xm8XvVk/UtcKG+wQ1mSUazCBuwYDVR0jBIGzMIGwgBSWn3y7xm8XvVk/UtcKG+wQ1mSUa6GBlKSBkTCBjjELMAkGA1UEBhMCVVMxCzAJBgNVBAgTAkNBMRYwFAYDVQQHEw1Nb3VudGFpbiBWaWV3MRQwEgYDVQQKEwtQYXlQYWwgSW5jLjETMBEGA1UECxQKbGl2ZV9jZXJ0czERMA8GA1UEAxQIbGl2ZV9hcGkxHDAaBgkqhkiG9w0BCQEWDXJlQHBheXBhbC5jb22CAQAwDAYDVR0TBAUwAwEB/zANBgkqhkiG9w0BAQUFAAOBgQCBXzpWmoBa5e9fo6ujionW1hUhPkOBakTr3YCDjbYfvJEiv/2P+IobhOGJr85+XHhN0v4gUkEDI8r2/rNk1m0GA8HKddvTjyGw/XqXa+LSTlDYkqI8OwR8GEYj4efEtcRpRYBxV8KxAW93YDWzFGvruKnnLbDAF6VR5w/cCMn5hzGCAZowggGWAgEBMIGUMIGOMQswCQYDVQQGEwJVUzELMAkGA1UECBMCQ0ExFjAUBgNVBAcTDU1vdW50YWluIFZpZXcxFDASBgNVBAoTC1BheVBhbCBJbmMuMRMwEQYDVQQLFApsaXZlX2NlcnRzMREwDwYDVQQDFAhsaXZlX2FwaTEcMBoGCSqGSIb3DQEJARYNcmVAcGF5cGFsLmNvbQIBADAJBgUrDgMCGgUAoF0wGAYJKoZIhvcNAQkDMQsGCSqGSIb3DQEHATAcBgkqhkiG9w0BCQUxDxcNMDkxMjMxMDUxMDA2WjAjBgkqhkiG9w0BCQQxFgQUJ6wlCImIr276vTCFN8+t1gyC8eMwDQYJKoZIhvcNAQEBBQAEgYC3Pn5OOq6pwO8m0PPgO0qRYbnBjduP4faJe+uLoFcK1ea1+P+o1VEVHtGUXGuyJmE1nEpwqxKEeFtGSAB471YQkAT5KWUh1hjdJepGa/6cqxIGniLIAFrF7AGIx2VsqFOgRcyWKteh5YqXJnV2gGSkisOia3si8LglM3u8m0AURA==-----END PKCS7-----\">" +
                "</form>";
        ad_mess.setText(Html.fromHtml(ad_message));
        ad_mess.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 下载更新后的数据库文件
     *
     * @param path
     * @param newPath
     * @throws MalformedURLException
     */
    public void downloadDb(String path, String newPath) throws MalformedURLException {
        int bytesum = 0;
        int byteread = 0;
        URL url = new URL(path);
        InputStream inStream = null;
        URLConnection conn;
        try {
            conn = url.openConnection();
            inStream = conn.getInputStream();
            FileOutputStream fs = new FileOutputStream(newPath);
            // -1 when the server sends no Content-Length (a chunked answer).
            count = conn.getContentLength();
            myProgressDownload.setMax(count);
            byte[] buffer = new byte[1204];
            // read runs before the cancel test, so after cancelling, one more chunk may be read
            // but is never written.
            while ((byteread = inStream.read(buffer)) != -1 && !isCancle) {
                bytesum += byteread;
                sudu += byteread;
                myProgressDownload.setProgress(sudu);
                fs.write(buffer, 0, byteread);
            }
            // Set whether the loop ended at end of stream or by cancellation; the handler checks
            // isCancle as well to tell the two apart.
            isFinish = true;
            fs.close();
            inStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the database and app update-info files to local paths on a worker thread. With no
     * network it does nothing at all: no wait dialog and no error dialog.
     */
    public void initCheckUpdated() {

        boolean isNetWork = isNetworkAvailable();

        if (isNetWork) {
            showDialog(DIALOG_WAIT);

            new Thread() {
                @Override
                public void run() {
                    try {
                        TravelUtil.downloadFile(Constant.DATA_URL + "/" + Constant.DATA_UPDATEINFO, Constant.DATA_UPDATE_PATH);
                        TravelUtil.downloadFile(Constant.DATA_URL + "/" + Constant.APP_UPDATEINFO, Constant.APP_UPDATE_PATH);
                    } catch (Exception e) {

                        // Returning here still runs finally, so the handler dismisses the wait
                        // dialog and parses whatever files are on disk, which may be old or
                        // missing.
                        return;
                    } finally {
                        handler.sendEmptyMessage(DIALOG_WAIT);
                    }
                }
            }.start();
        }
    }

    /**
     * Expects "|"-separated fields, each "key:value", in the order version, checksum, file name,
     * change log. For "v:7|m:ab12|n:new.db|c:fixes" it sets versionUpDb "7", md5 "ab12" and
     * versionUpDbName "new.db", and shows "fixes". Only the part after the first colon is kept, so
     * a change log containing ":" is cut short.
     */
    private void fullDbdata() {
        String content = FileOperate.ReadData(Constant.DATA_UPDATE_PATH);
        if (StringUtil.isNotEmpty(content)) {
            String[] s1 = content.split("\\|");
            String[] versions = s1[0].split(":");
            String[] md5s = s1[1].split(":");
            String[] versionUpDbNames = s1[2].split(":");
            String[] changeLogs = s1[3].split(":");

            versionUpDbName = versionUpDbNames[1];
            versionUpDb = versions[1]; // 最新版本
            md5 = md5s[1];
            // 数据库信息更新
            db_change_log.setText(changeLogs[1]);
            db_latestversion.setText(versionUpDb);
        }
    }

    /**
     * Splits the app update info on "|"; field 0 is ignored, field 1 is the latest version and
     * field 2 is HTML change-log text.
     */
    private void fullAppdata() {
        String content = FileOperate.ReadData(Constant.APP_UPDATE_PATH);
        if (StringUtil.isNotEmpty(content)) {
            String[] s1 = content.split("\\|");
            appName = "iTravel";
            appVersion = s1[1];
            appChangeLog = s1[2];
            String versionName = "";
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A plain string comparison against the installed versionName: for "1.2" against "1.1"
            // the result is 1, so the version is shown in bold; an equal version is bolded too.
            if (appVersion.compareTo(versionName) >= 0) {
                result = "<b>" + appVersion + "</b>";
            } else {
                result = appVersion;
            }
            app_latestversion.setText(Html.fromHtml(result));
            app_latestversion.setMovementMethod(LinkMovementMethod.getInstance());
            app_change_log.setText(Html.fromHtml(appChangeLog));
        }
    }


    /**
     * Hashes the downloaded backup on a worker thread and compares it to the expected checksum
     * with both in upper case, so hex case does not matter.
     */
    public void checkMd5() {
        showDialog(DIALOG_CHECK_MD5);
        new Thread() {
            @Override
            public void run() {
                try {
                    String md5Bak = HashFile.getHash(Constant.DATA_DB_BAK_PATH, "MD5");
                    md5Bak = md5Bak.toUpperCase();
                    md5 = md5.toUpperCase();
                    if (md5Bak.equals(md5)) {
                        // The live database is replaced only after the hashes match; a mismatch
                        // leaves it untouched and shows the failure dialog.
                        FileOperate.reNameFile(Constant.DATA_DB_BAK_PATH, Constant.DATA_DB_PATH);
                        handler.sendEmptyMessage(DIALOG_UPDATE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DIALOG_UPDATE_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Always posted last, after any success or fail message, so the checksum
                    // progress dialog closes. If hashing throws, only this message is sent and no
                    // result dialog appears.
                    handler.sendEmptyMessage(DIALOG_CHECK_MD5);
                }
            }
        }.start();
    }

    /**
     * Created with the no-argument constructor while the Activity is being built on the main
     * thread, so every message is handled on the UI thread. That is why the worker threads post
     * here instead of touching views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DIALOG_CHECK_MD5:
                    myProgressMd5.dismiss();
                    break;
                case DIALOG_UPDATE_SUCCESS:
                case DIALOG_UPDATE_FAIL:
                    showDialog(msg.what);
                    break;
                case DIALOG_DOWNLOAD_DB:
                    myProgressDownload.dismiss();
                    // checkMd5 runs only for a download that reached end of stream and was not
                    // cancelled.
                    if (isFinish && !isCancle) {
                        checkMd5();
                    }
                    // The reset keeps a cancelled or finished attempt from affecting the next
                    // download.
                    isFinish = false;
                    isCancle = false;
                    sudu = 0;
                    break;
                case DIALOG_WAIT:
                    myProgressDialog.dismiss();
                    // Both parsers run only after the worker thread has finished writing the info
                    // files.
                    fullAppdata();
                    fullDbdata();
                    break;
                case DIALOG_NET_ERROR:
                    myProgressDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Returns true as soon as any network reports CONNECTED; a missing ConnectivityManager or null
     * network list counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
