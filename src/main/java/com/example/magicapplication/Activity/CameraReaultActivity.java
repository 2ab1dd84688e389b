/*
 * Shows a photo passed in by path, lets the user apply a GPU filter from a popup menu, and saves
 * what the image view shows as a JPEG. onCreate looks up the views, then getInfo reads the
 * "picpath" and "cameraId" extras, decodes and rotates the file into mBitmap and displays it, and
 * finally attaches click handlers to the four controls. Filters always start from mBitmap, while
 * saving first replaces mBitmap with a snapshot of the image view, so a chosen filter is part of
 * the saved file. Storage permissions are requested through Acp before the file is written to the
 * "photograph" folder in external storage.
 */
package com.example.magicapplication.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.example.magicapplication.R;
import com.example.magicapplication.Util.GPUImageUtil;
import com.example.magicapplication.Util.TimeUitil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class CameraReaultActivity extends AppCompatActivity {

    private Button btn_again_act;
    private Button btn_userphoto_act;
    private Button btn_filter_act;
    private ImageView iv_photo_act;
    private ImageView mFin;

    private String mFilePath = "";

    private GPUImage gpuImage;

    /**
     * After getInfo this holds the rotated photo that every filter reads; openSave overwrites it
     * with a snapshot of the image view.
     */
    private Bitmap mBitmap;

    /**
     * A value of 0, which is also the default when the extra is missing, selects a 90 degree
     * rotation; any other id selects 270 degrees plus a horizontal flip.
     */
    private int mCameraId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cameraresult);
        // initView must run before getInfo, which writes into iv_photo_act and would otherwise
        // reach a null view.
        initView();
        getInfo();
        setClick();
    }

    private void setClick() {
        btn_again_act.setOnClickListener(new CameraResultClick());
        btn_userphoto_act.setOnClickListener(new CameraResultClick());
        btn_filter_act.setOnClickListener(new CameraResultClick());
        mFin.setOnClickListener(new CameraResultClick());
    }


    private void getInfo() {
        // getStringExtra gives null when "picpath" is absent; the FileInputStream constructor then
        // throws, and the catch below closes the screen.
        mFilePath = getIntent().getStringExtra("picpath");
        mCameraId = getIntent().getIntExtra("cameraId", 0);
        try {
            FileInputStream fis = new FileInputStream(mFilePath);
            // Returns null for an undecodable file; createBitmap then throws and the catch closes
            // the screen.
            mBitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            //创建矩阵对象
            Matrix matrix = new Matrix();
            //根据摄像头旋转图片，前置摄像头另做水平镜像
            if (mCameraId != 0) {
                // setRotate replaces any earlier transform and postScale(-1, 1) is applied after
                // it, mirroring the rotated image left to right. Either branch swaps the
                // dimensions; for example, a 4000x3000 decode comes out as 3000x4000.
                matrix.setRotate(270);
                matrix.postScale(-1, 1);
            } else {
                matrix.setRotate(90);
            }
            //根据原始位图和Matrix创建新的图片
            mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            //缩放图片的显示比例
            fixPhotoShowError();
            iv_photo_act.setImageBitmap(mBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // Without a photo there is nothing to filter or save.
            Toast.makeText(this, "照片读取失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Sets a 0.4x scale as the image matrix, so a 3000x4000 photo would be drawn as 1200x1600.
     * ImageView applies this matrix only when its scale type is MATRIX, so the effect depends on
     * the layout.
     */
    private void fixPhotoShowError() {
        Matrix matrix = new Matrix();
        matrix.postScale(0.4f, 0.4f);//长和宽放大缩小的比例
        iv_photo_act.setImageMatrix(matrix);
    }


    private void initView() {

        btn_again_act = findViewById(R.id.btn_again_act);
        btn_userphoto_act = findViewById(R.id.btn_userphoto_act);
        iv_photo_act = findViewById(R.id.iv_photo_act);
        mFin = findViewById(R.id.id_cam_fin);
        btn_filter_act = findViewById(R.id.btn_filter_act);
    }

    /**
     * The snapshot is taken at the view's own size and includes any filter and scaling shown, so
     * the saved file matches the screen rather than the full-resolution photo.
     */
    private void openSave() {
        mBitmap = createBitmapFromView(iv_photo_act);
        Acp.getInstance(CameraReaultActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // TimeUitil.getTime supplies the file name, so two saves that get the same
                        // value write to the same file, and the later one replaces the earlier.
                        saveBitmapToFile(mBitmap, TimeUitil.getTime());
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // When permission is denied, nothing is written.
                        Toast.makeText(CameraReaultActivity.this, "请申请同意权限", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to photograph/<fileName>.img.jpg under external
     * storage, so a name of "1" gives photograph/1.img.jpg. It then asks the media scanner to
     * index the file so gallery apps can list it. Any IOException is logged, and no success toast
     * is shown.
     */
    private void saveBitmapToFile(Bitmap bitmap, String fileName) {

        try {
            File file1 = new File(Environment.getExternalStorageDirectory() + "/photograph", fileName + ".img.jpg");
            Log.d("CameraReaultActivity", "路径:" + file1);
            // mkdirs creates any missing parent folders; an existing file is not recreated and is
            // truncated by the stream below.
            if (!file1.exists()) {
                File pFile = new File(file1.getParent());
                pFile.mkdirs();
                file1.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file1);

            Log.d("CameraReaultActivity", "fos111:" + fos);

            // The finally closes the stream even when compress or flush throws; that exception
            // then goes on to the outer catch.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
            } finally {
                fos.close();
            }
            Toast.makeText(CameraReaultActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            Toast.makeText(CameraReaultActivity.this, "保存在:" + file1, Toast.LENGTH_SHORT).show();

            // The scanner takes absolute paths with a matching MIME type, and its completion
            // callback here does nothing.
            String path = file1.getAbsolutePath();
            //通知媒体库更新文件
            MediaScannerConnection.scanFile(this,
                    new String[] { path }, new String[] { "image/jpeg" }, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (IOException e) {
            Log.e("tag", "saveBitmap: "+e.getMessage());
        }
    }

    /**
     * Only request code 1 is handled. The chosen image, read from data's Uri, becomes the view's
     * background rather than its image, so it sits behind whatever bitmap is shown. If getBitmap
     * throws, bm stays null and the drawable holds no bitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Uri uri = data.getData();
            Bitmap bm = null;
            //外界的程序访问ContentProvider所提供数据 可以通过ContentResolver接口
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BitmapDrawable bd = new BitmapDrawable(getResources(), bm);

            //显示得到的图片
            iv_photo_act.setBackground(bd);

        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size, so it needs a laid-out
     * view; a width or height of 0 makes createBitmap throw. A 1080x1440 view, for example, gives
     * 1080x1440 pixels, about 6 MB at 4 bytes per pixel.
     */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        view.draw(canvas);
        return bmp;
    }

    /**
     * 添加水印到图片
     *
     * @param src
     * @param watermark
     * @return
     */
    public static Bitmap watermarkBitmap(Bitmap src, Bitmap watermark) {

        // A null src gives null, and a null watermark gives a plain copy of src.
        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();

        //位图创建规则
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap newb = Bitmap.createBitmap(w, h, config);

        Canvas canvas = new Canvas(newb);

        canvas.drawBitmap(src, 0, 0, null);

        Paint paint = new Paint();

        //水印的坐标位置
        if (watermark != null) {
            //水印的宽
            int ww = watermark.getWidth();
            //水印的高
            int wh = watermark.getHeight();
            paint.setAlpha(50); //设置透明度
            // The mark's top-left corner sits at (w - ww + 5, h - wh + 5); for a 1000x800 source
            // and a 100x50 mark that is (905, 755). An alpha of 50 out of 255 draws it at about
            // 20% opacity.
            canvas.drawBitmap(watermark, w - ww + 5, h - wh + 5, paint);
        }
        return newb;
    }

    private void more() {
        // The popup is anchored to the filter button. Each item passes mBitmap to
        // GPUImageUtil.getGpuImage, so filters do not stack: choosing Gray after Sepia shows only
        // the gray result. Returning true marks a click as handled, while an unknown item toasts
        // its title and returns false.
        PopupMenu popupMenu = new PopupMenu(this, btn_filter_act);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.filter_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.gaussian_item:
                        iv_photo_act.setImageBitmap(GPUImageUtil.getGpuImage(mBitmap, CameraReaultActivity.this, gpuImage, GPUImageUtil.FilterEnum.Gaussian));
                        return true;
                    case R.id.cartoon_item:
                        iv_photo_act.setImageBitmap(GPUImageUtil.getGpuImage(mBitmap, CameraReaultActivity.this, gpuImage, GPUImageUtil.FilterEnum.Cartoon));
                        return true;
                    case R.id.color_invert_item:
                        iv_photo_act.setImageBitmap(GPUImageUtil.getGpuImage(mBitmap, CameraReaultActivity.this, gpuImage, GPUImageUtil.FilterEnum.ColorInvert));
                        return true;
                    case R.id.gray_item:
                        iv_photo_act.setImageBitmap(GPUImageUtil.getGpuImage(mBitmap, CameraReaultActivity.this, gpuImage, GPUImageUtil.FilterEnum.Gray));
                        return true;
                    case R.id.sepia_item:
                        iv_photo_act.setImageBitmap(GPUImageUtil.getGpuImage(mBitmap, CameraReaultActivity.this, gpuImage, GPUImageUtil.FilterEnum.Sepia));
                        return true;
                    case R.id.emboss_item:
                        iv_photo_act.setImageBitmap(GPUImageUtil.getGpuImage(mBitmap, CameraReaultActivity.this, gpuImage, GPUImageUtil.FilterEnum.Emboss));
                        return true;
                    case R.id.sketch_item:
                        iv_photo_act.setImageBitmap(GPUImageUtil.getGpuImage(mBitmap, CameraReaultActivity.this, gpuImage, GPUImageUtil.FilterEnum.Sketch));
                        return true;
                    default:
                        Log.d("UserActivity", "打开");
                        Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                        return false;
                }

            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            public void onDismiss(PopupMenu popupMenu) {

            }
        });
        popupMenu.show();
    }

    private class CameraResultClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_again_act:
                    Intent intent = new Intent(CameraReaultActivity.this, CustomcameraActivity.class);
                    startActivity(intent);
                    // Finishing after the launch keeps this result screen off the back stack, so
                    // back from the camera does not return to the old photo.
                    finish();
                    break;
                case R.id.btn_userphoto_act:
                    openSave();
                    finish();
                    break;
                case R.id.btn_filter_act:
                    more();
                    break;
                case R.id.id_cam_fin:
                    finish();
                    break;
            }
        }
    }
}
