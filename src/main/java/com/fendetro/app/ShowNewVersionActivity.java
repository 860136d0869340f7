/*
 * Shows release notes: the NewsBuffer extra when it is non-empty, otherwise built-in Chinese notes
 * headed by the installed version name. The back key returns to FendeTroActivity and finishes this
 * screen.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

public class ShowNewVersionActivity extends Activity {
    private String newsText = "";

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showtext2);

        Intent intent = getIntent();

        newsText = intent.getStringExtra("NewsBuffer");

        TextView textView = (TextView) this.findViewById(R.id.PublicTextView2);

        if (newsText.length() == 0){
            // Literal fallback, used only if PackageManager cannot find this package.
            String versionName = "1.52";

            PackageManager pm = this.getPackageManager();

            try {
                PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);

                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The built-in text names the version, lists two changes and three places inside the
            // app to seek help.
            newsText =
                    "\n" + "V " + versionName + " 新版介绍\n\n" +

                            "主要修改的内容如下\n\n" +

                            "1、继新增【TOM 棋谱】后，实时更新【新浪网】的最新棋谱。\n" +
                            "2、改进一些显示的 Bug，同时，在一些细微的地方做了调整。\n\n" +

                            "如使用不畅，可做如下处理：\n\n" +

                            "1、在【常见问题】中寻求帮助\n" +
                            "2、在【系统功能】中调整参数\n" +
                            "3、在【意见建议】中告知详情\n";
        }

        // Text is shown at size 20 whichever source it came from.
        textView.setTextSize(20);
        textView.setText(newsText);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(this, FendeTroActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
