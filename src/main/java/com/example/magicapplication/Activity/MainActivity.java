/*
 * Gates app launch on privacy consent: onCreate reads a stored flag and, when it is false, shows
 * PrivacyDialog with two tappable terms in its tips text; otherwise it goes straight to
 * SkipActivity. Agreeing stores true through setPrivacyConfirmed, so getPrivacyConfirmed lets
 * later launches skip the dialog. Refusing closes the activity without storing anything, so the
 * dialog returns on the next launch. Both paths that open SkipActivity also finish this activity.
 */
package com.example.magicapplication.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.magicapplication.PrivacyDialog;
import com.example.magicapplication.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The stored flag defaults to false, so a first launch, or one after the app data is
        // cleared, shows the dialog.
        if (getPrivacyConfirmed(this) == false) {	//尚未同意隐私政策
            magicDialog();
        }else {
            startActivity(new Intent(this,SkipActivity.class));
            // Finishing removes this activity from the back stack, so Back from SkipActivity
            // leaves the app instead of returning here.
            finish();
        }
    }

    private void magicDialog() {

        final PrivacyDialog dialog = new PrivacyDialog(this);

        TextView tv_content = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);
        String Tips = getResources().getString(R.string.privacy_tips);
        String Tips1 = getResources().getString(R.string.privacy_tips_key1);
        String Tips2 = getResources().getString(R.string.privacy_tips_key2);
        // Both keys must occur inside the tips text, because indexOf returns -1 otherwise and
        // setSpan with a negative start throws; only the first occurrence of each key is styled.
        int tips1startIndex = Tips.indexOf(Tips1);
        int tips2startIndex = Tips.indexOf(Tips2);
        SpannableString styledText = new SpannableString(Tips);
        // Each key gets colour, size and a click span over the same range [start, start + length);
        // for example, a key found at 10 with length 4 covers characters 10 to 13.
        styledText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                tips1startIndex,
                tips1startIndex + Tips1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                tips2startIndex,
                tips2startIndex + Tips2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a size in dp, scaled by screen density, rather than in pixels.
        styledText.setSpan(
                new AbsoluteSizeSpan(18, true),
                tips1startIndex,
                tips1startIndex + Tips1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(
                new AbsoluteSizeSpan(18, true),
                tips2startIndex,
                tips2startIndex + Tips2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the first key opens TermsActivity and the second opens PrivacyActivity, with the
        // dialog left open underneath.
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, TermsActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }
        }, tips1startIndex, tips1startIndex + Tips1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this,PrivacyActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除超链接的下划线
            }

        }, tips2startIndex, tips2startIndex + Tips2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight colour leaves no highlight box when a link is tapped.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(styledText);

        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is in pixels and the cast truncates it, so a 1080-pixel-wide display gives
        // 864.
        p.width = (int) (d.getWidth() * 0.8);   //dialog框的宽为当前手机屏幕的宽度*0.8
        dialog.getWindow().setAttributes(p);

        //拒绝按钮
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Refusing finishes without writing the flag.
                finish();
            }
        });
        //同意按钮
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.d("MainActivity", "同意");
                // The flag is stored before navigating, so it is already set by the time
                // SkipActivity starts.
                setPrivacyConfirmed(MainActivity.this, true);
                Toast.makeText(MainActivity.this, getString(R.string.confirmed), Toast.LENGTH_SHORT).show();
                // As on the already-consented path, this activity is finished so that Back from
                // SkipActivity does not return to the blank host screen.
                startActivity(new Intent(MainActivity.this,SkipActivity.class));
                finish();
            }
        });
        dialog.show();
    }

    /*	保存是否已同意隐私政策并提交
     *	@param	context:上下文Context
     *	@param	confirmed:是否已同意
     */
    public static void setPrivacyConfirmed(Context context, boolean confirmed) {
        // commit writes synchronously and its boolean result is ignored; the preference file and
        // key names must match those read in getPrivacyConfirmed.
        context.getSharedPreferences("apdmin", Context.MODE_PRIVATE).edit().putBoolean("piiiojfg", confirmed).commit();
    }

    /*	获取是否已同意隐私政策
     *	@param	context:上下文Context
     */
    public static boolean getPrivacyConfirmed(Context context) {
        // Returns false when nothing has been stored yet.
        return context.getSharedPreferences("apdmin", Context.MODE_PRIVATE).getBoolean("piiiojfg", false);
    }
}
