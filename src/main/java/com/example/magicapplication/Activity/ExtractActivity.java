package com.example.magicapplication.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.magicapplication.R;
import com.example.magicapplication.Util.DataUtil;

/**
 * Shows the text held in DataUtil.text and lets the user copy it to the clipboard or clear it.
 * Bound views come from ButterKnife.
 */
public class ExtractActivity extends AppCompatActivity {

    @Bind(R.id.id_extract_fin)
    ImageView mIdExtractFin;
    @Bind(R.id.id_extract_copy)
    Button mIdExtractCopy;
    @Bind(R.id.id_extract_empty)
    Button mIdExtractEmpty;
    @Bind(R.id.id_extract_content)
    TextView mIdExtractContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract);
        // This must run after setContentView, because the binder looks the views up in the
        // inflated layout. If it ran earlier, the @Bind fields would fail to resolve.
        ButterKnife.bind(this);

        // This reads DataUtil.text once at creation. Later changes to it are not shown until the
        // activity is recreated.
        mIdExtractContent.setText(DataUtil.text);
    }

    @OnClick({R.id.id_extract_empty, R.id.id_extract_copy, R.id.id_extract_fin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_extract_fin:
                finish();
                break;
            case R.id.id_extract_copy:
                String string = mIdExtractContent.getText().toString();//要复制的内容
                // Empty text after the empty button is pressed does nothing, so no toast is shown.
                if (!TextUtils.isEmpty(string)){
                    //将文本内容放到系统剪贴板里。
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", string);
                    cm.setPrimaryClip(clipData);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_extract_empty:
                // This clears only the view. DataUtil.text is left unchanged, so reopening the
                // activity shows the text again.
                mIdExtractContent.setText("");
                break;
        }
    }
}
