/*
 * Full-screen bottom-up signature pad that shows a sample image chosen by userType and lets the
 * user clear and redraw. On save it stacks a bundled header image above the drawn strokes and
 * hands the resulting PNG to SignaturePhotoListener. Saving first requests both storage
 * permissions through PermissionUtils. Only a granted result leads to the bitmap work: write
 * sign.png, merge it with mergeBitmap_TB, write the result with saveBitmap, then dismiss. userType
 * must be non-null; it picks both the sample image and the header drawable, and it is posted to
 * the hx_connect LiveEventBus channel each time a dialog is built.
 */
package com.melsaza.basecomponent.popwindow;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.R;
import com.melsaza.basecomponent.util.DensityUtil;
import com.melsaza.basecomponent.util.PermissionUtils;
import com.melsaza.basecomponent.util.PhotoPickerUtils;
import com.melsaza.basecomponent.util.ShareUtil;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.SignatureView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignatureBottomDialog extends BasePopWindow {
    private SignatureView mSignatureView;
    private TextView snacl_bar_title,snacl_bar_tip;
    private Button btnClear, btnSave;
    /**
     * Kept apart from BasePopWindow's mContext; the sample-image tap and the save flow use this
     * one.
     */
    private Context context;
    private Activity activity;
    private String userType;
    private LinearLayout ll_Pression_Tip;
    private ImageView iv_pic;
    /**
     * Address of the sample image. It is set once in the constructor and is also the only entry of
     * listImage.
     */
    private String  url;
    /**
     * Single-entry list for the big-image viewer, which is opened at index 0.
     */
    private ArrayList<String> listImage = new ArrayList<>();
    private FrameLayout fl_back;

    public SignatureBottomDialog(Context context,String userType, Activity activity) {
        super(context);
        this.context = context;
        this.userType =userType;
        this.activity = activity;
        setAnimationStyle(R.style.pop_animation_up);
        mSignatureView = (SignatureView) findView(R.id.view_signature);
        btnClear = (Button) findView(R.id.btn_clear);
        snacl_bar_title = (TextView) findView(R.id.snacl_bar_title2);
        snacl_bar_tip = (TextView) findView(R.id.snacl_bar_tip2);
        btnSave = (Button) findView(R.id.btn_save);
        ll_Pression_Tip = (LinearLayout) findView(R.id.llPressionTip);
        iv_pic = (ImageView) findView(R.id.iv_pic);
        // The permission tip starts hidden and only appears from the save handler.
        ll_Pression_Tip.setVisibility(View.GONE);
        // Exactly "0" selects the first sample image and, later, the icon_invist header; any other
        // value selects the second image and icon_coropert. A null userType throws here.
        if (userType.equals("0")) {
            url = "https://signature-assets.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_20250107095339.jpg";

        }else {
            url = "https://signature-assets.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_20250107102258.jpg";
        }
        // Posted on every construction, before the image load, so subscribers receive the type
        // even if the dialog is never shown.
        LiveEventBus.get("hx_connect", String.class).post(userType);
        Glide.with(context).load(url).into(iv_pic);
        listImage.add(url);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to Activity, so this tap only works when the dialog was built with
                // an Activity context.
                PhotoPickerUtils.startCheckBigImg(((Activity) context), 0, listImage);
            }
        });
        //清空重新签名
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignatureView.clear();
            }
        });
        //知道了
        ll_Pression_Tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_Pression_Tip.setVisibility(View.GONE);
            }
        });

        //触屏保存
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions are requested in one call, and the callback receives a
                // single boolean for the pair.
                List<String> permissionList = new ArrayList<>();

                permissionList.add(READ_EXTERNAL_STORAGE);
                permissionList.add(WRITE_EXTERNAL_STORAGE);

                //第一次点击时
                // The tip shows on every save tap until permission is granted once. The flag is
                // only written in the granted branch.
                if (!ShareUtil.INSTANCE.getBoolean("isShowMobileFileSnackBar", context)) {
                    //需要显示弹窗
                    ll_Pression_Tip.setVisibility(View.VISIBLE);

                }

                // The callback must return a value, so each path ends in return null. A denied
                // result falls through with no message and no dismissal.
                PermissionUtils.INSTANCE.request(context,permissionList, agree -> {
                        if (agree) {

                            // Written only on a granted result, so later save taps no longer show
                            // the tip.
                            ShareUtil.INSTANCE.putBoolean("isShowMobileFileSnackBar", true, context);

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            options.inSampleSize = 1;
                            Bitmap drawBitmap = null;
                            Bitmap createBitmap = null;
                            // Header image that is drawn on top of the signature: "0" uses
                            // icon_invist, and any other value uses icon_coropert.
                            if (userType.equals("0")) {
                                drawBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_invist);

                            }else {
                                drawBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_coropert); 
                            }
                            //获取签名后图片笔画
                            if (mSignatureView.getTouched()) {
                                try {


                                    // API 30 and above write sign.png under the app's own external
                                    // files directory; API 29 and below write it at the root of
                                    // shared external storage. saveBitmap uses the same rule to
                                    // choose the folder for temp.png.
                                    if (Build.VERSION.SDK_INT > 29) {
                                        // The file is decoded straight back so the strokes can be
                                        // merged as a Bitmap.
                                        mSignatureView.save(context.getExternalFilesDir(null).getAbsolutePath() + "/sign.png", false, 10);
                                        createBitmap = BitmapFactory.decodeFile(context.getExternalFilesDir(null).getAbsolutePath() + "/sign.png");
                                    } else {

                                        mSignatureView.save(Environment.getExternalStorageDirectory().getPath() + "/sign.png", false, 10);
                                        createBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/sign.png");

                                    }

                                    // Header on top, strokes below, both at the narrower of the
                                    // two widths. If either decode failed, this is null;
                                    // saveBitmap then fails inside its try, shows its toast and
                                    // returns null.
                                    Bitmap combined = mergeBitmap_TB(drawBitmap, createBitmap, false);

                                    String path = saveBitmap(combined);
                                    if (path == null) {
                                        // Leaves the callback without dismissing, so the user can
                                        // try again.
                                        return null;
                                    }

                                    File file = new File(path);

                                    // Without a listener, the merged file is still written but the
                                    // dialog stays open.
                                    if (signaturePhotoListener != null) {
                                        signaturePhotoListener.signaturePhoto(file);
                                        dismiss();
                                    }
                                } catch (IOException e) {
                                    XToast.show(context, "保存失败", Toast.LENGTH_LONG);
                                    e.printStackTrace();
                                }
                            }else{
                                Toast.makeText(context,"请先签名",Toast.LENGTH_SHORT).show();
                            }
                        }
                        return null;
                });


            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_signature;
    }

    @Override
    public int getWeight() {
        return DensityUtil.getScreenWidth(mContext);
    }

    @Override
    public int getHeight() {
        return DensityUtil.getScreenHeight(mContext);
    }

    public void init() {

    }

    /**
     * 将文件转换为base64字符串
     */
    public static String fileToBase64(File file) {
        // Reads the file in one read sized by available(), then encodes only the bytes actually
        // read; Base64.DEFAULT output wraps lines. Returns null if the file cannot be opened or
        // read, and the finally block closes the stream whenever it was opened.
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            // Clamps a -1 end-of-stream result to zero, so encodeToString never gets a negative
            // length.
            base64 = Base64.encodeToString(bytes, 0, Math.max(length, 0), Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    private void uploadPic(final String url,final Map mMapParams) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(mMapParams));
        final Request request = new Request.Builder()
                .url(url)
                .post(body).build();
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "图片上传失败，稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

               if(response.isSuccessful()){
                   ((Activity) context).runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           Toast.makeText(context, "图片上传成功！", Toast.LENGTH_SHORT).show();
                           ((Activity) context).finish();
                       }
                   });
               }
            }
        });
    }

    /**
     * Receives the merged temp.png once a save succeeds; the dialog dismisses right after this
     * call.
     */
    public interface SignaturePhotoListener {
        void signaturePhoto(File file);

    }

    /**
     * Read inside the permission callback at save time, so it may be set at any point after
     * construction.
     */
    public void setSignaturePhotoListener(SignaturePhotoListener signaturePhotoListener) {
        this.signaturePhotoListener = signaturePhotoListener;
    }

    private SignaturePhotoListener signaturePhotoListener;

    public interface ShowSelectPhotoListener {
        void showSelectPhoto();

    }

    public void setShowSelectPhotoListener(ShowSelectPhotoListener showSelectPhotoListener) {
        this.showSelectPhotoListener = showSelectPhotoListener;
    }
    private ShowSelectPhotoListener showSelectPhotoListener;
    private SelectCameraPhotoPopwindow mSelectPopwindow;

    private Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        // create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        // draw bg into
        cv.drawBitmap(background, 0, 0, null);// 在 0，0坐标开始画入bg
        // draw fg into
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cv.drawBitmap(foreground, 0, 1000, paint);
        paint.setXfermode(null);
        return newbmp;
    }

    /**
     * Always writes the same temp.png, deleting any old copy first. Returns null if the write
     * did not succeed. An exception shows a toast.
     */
    private String saveBitmap(Bitmap bm) {
        String path ="";

        if (Build.VERSION.SDK_INT > 29) {
            path = context.getExternalFilesDir(null).getAbsolutePath() +"/temp.png";

        } else {
            path = Environment.getExternalStorageDirectory().getPath() +"/temp.png";
        }



        File f = new File(path);
        // Each save replaces the previous temp.png, so a File handed out earlier now points at the
        // newest merge.
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // The path is returned only when compress reports success. A false result falls
            // through to return null without a toast. The finally block closes the stream on every
            // path; the second close after success has no effect.
            if (bm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                out.close();
                return path;
            }
        } catch (Exception e) {
            XToast.show(context, "保存失败", Toast.LENGTH_LONG);
            e.printStackTrace();

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }




    /**
     * Stacks topBitmap above bottomBitmap in a new ARGB_8888 bitmap. The shared width is the wider
     * of the two when isBaseMax is true and the narrower otherwise; only the bitmap whose width
     * differs is rescaled, keeping its aspect ratio. Returns null if either input is null or
     * recycled. Example: top 300x100, bottom 600x400 and isBaseMax false give width 300; bottom is
     * scaled to 300x200 (400/600 × 300), and the result is 300x300 with the bottom drawn into rows
     * 100 to 300.
     */
    public static Bitmap mergeBitmap_TB(Bitmap topBitmap, Bitmap bottomBitmap, boolean isBaseMax) {
        if (topBitmap == null || topBitmap.isRecycled() || bottomBitmap == null || bottomBitmap.isRecycled()) {
            return null;
        }
        int width = 0;
        if (isBaseMax) {
            width = topBitmap.getWidth() > bottomBitmap.getWidth() ? topBitmap.getWidth() : bottomBitmap.getWidth();
        } else {
            width = topBitmap.getWidth() < bottomBitmap.getWidth() ? topBitmap.getWidth() : bottomBitmap.getWidth();
        }
        // width always equals one of the two widths, so at most one bitmap needs rescaling and an
        // else-if is enough.
        if (topBitmap.getWidth() != width) {
            float sy = topBitmap.getHeight() * 1.0F / topBitmap.getWidth();
            topBitmap = Bitmap.createScaledBitmap(topBitmap, width, (int) (sy * width), false);
        } else if (bottomBitmap.getWidth() != width) {
            float sy = bottomBitmap.getHeight() * 1.0F / bottomBitmap.getWidth();
            bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, width, (int) (sy * width), false);
        }
        int height = topBitmap.getHeight() + bottomBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Rect top = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
        Rect bottom = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
        // The bottom image fills the full width directly below the top one, while the top is
        // copied unscaled at the origin.
        Rect bottomF = new Rect(0, topBitmap.getHeight(), width, height);
        canvas.drawBitmap(topBitmap, top, top, null);
        canvas.drawBitmap(bottomBitmap, bottom, bottomF, null);
        return resultBitmap;
    }



}
