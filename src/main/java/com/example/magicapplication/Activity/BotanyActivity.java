/*
 * Screen that shows the text held in DataUtil.botany and lets the user leave, copy that text to
 * the clipboard, or clear it. onCreate inflates the layout and binds the four annotated fields.
 * Every click on the three annotated controls then goes through onViewClicked, which switches on
 * the view id.
 */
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

public class BotanyActivity extends AppCompatActivity {

    @Bind(R.id.id_botany_fin)
    ImageView mIdBotanyFin;
    @Bind(R.id.id_botany_copy)
    Button mIdBotanyCopy;
    @Bind(R.id.id_botany_empty)
    Button mIdBotanyEmpty;
    @Bind(R.id.id_botany_content)
    TextView mIdBotanyContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_botany);
        // Binding must follow setContentView, because the views it looks up exist only after
        // inflation; until then the fields are null.
        ButterKnife.bind(this);

        mIdBotanyContent.setText(DataUtil.botany);
    }


    @OnClick({R.id.id_botany_fin, R.id.id_botany_copy, R.id.id_botany_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_botany_fin:
                finish();
                break;

            case R.id.id_botany_copy:
                // Copy is skipped when the text is empty, for example after the empty button
                // cleared it, so no blank clip is set and no toast appears.
                if (!TextUtils.isEmpty(mIdBotanyContent.getText().toString())) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData plant = ClipData.newPlainText("Label", mIdBotanyContent.getText().toString());
                    cmb.setPrimaryClip(plant);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_botany_empty:
                // Only the displayed text is cleared; DataUtil.botany itself is not changed here.
                mIdBotanyContent.setText("");
                break;
        }
    }
}
