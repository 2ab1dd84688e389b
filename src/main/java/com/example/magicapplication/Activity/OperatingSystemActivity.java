/*
 * Serves as a menu screen with a back image, a share row and a system row. onViewClicked, reached
 * through the view binder, branches on the tapped id to finish, open a share chooser or start
 * SystemActivity.
 */
package com.example.magicapplication.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.magicapplication.R;

public class OperatingSystemActivity extends AppCompatActivity {

    @Bind(R.id.id_operating_fin)
    ImageView mIdOperatingFin;
    @Bind(R.id.id_operating_system)
    LinearLayout mIdOperatingSystem;
    @Bind(R.id.id_operating_share)
    LinearLayout mIdOperatingShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operating_system);
        // bind must follow setContentView, because the views are looked up in the layout just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_operating_share, R.id.id_operating_system, R.id.id_operating_fin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_operating_fin:
                finish();
                break;
            case R.id.id_operating_share:
                // Builds an implicit ACTION_SEND intent carrying plain text; wrapping it in
                // createChooser shows the titled app picker on every tap instead of using a saved
                // default.
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "魔法相机");
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent,"选择分享应用"));
                break;
            case R.id.id_operating_system:
                startActivity(new Intent(this,SystemActivity.class));
                break;
        }
    }
}
