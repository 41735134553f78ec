/*
 * Centred dialog with two choices inflated from dialog_imageselect; tapping the gallery or camera
 * image calls onImage or onCamera on the listener given to setImageInterface.
 */
package com.example.a14409.countdownday.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.example.a14409.countdownday.R;

public class ImageDialog extends Dialog implements View.OnClickListener{

    private Context mContext;

    public ImageInterface mImageInterface;

    /**
     * Sets no content; only the themed constructor inflates the layout and wires the clicks.
     */
    public ImageDialog(@NonNull Context context) {
        super(context);
    }

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        createDialog(mContext);
    }

    public void createDialog(Context context){
        View view = View.inflate(context, R.layout.dialog_imageselect, null);
        setContentView(view);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);

        ImageView iv_image = view.findViewById(R.id.iv_image);
        ImageView iv_camera = view.findViewById(R.id.iv_camera);

        iv_image.setOnClickListener(this);
        iv_camera.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The listener must be set before a tap, because both branches call it without a check;
        // other ids are ignored.
        switch (view.getId()){
            case R.id.iv_image:
                mImageInterface.onImage();
                break;
            case R.id.iv_camera:
                mImageInterface.onCamera();
                break;
        }
    }

    /**
     * Callbacks for the two choices; the dialog does not close itself on either one.
     */
    public interface ImageInterface{
        void onImage();
        void onCamera();
    }

    public void setImageInterface(ImageInterface imageInterface){
        mImageInterface = imageInterface;
    }
}
