/*
 * Lists face images for a grid, one asset file name per item. Each image is decoded from the app
 * assets under "face/static/", and that asset path is also shown as the item text. Cells are
 * reused through a holder kept as the view tag. clear() sets the context to null, and getView uses
 * the context for both inflation and asset access.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FaceGVAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;
    private static final String TAG = "FaceGVAdapter";

    public FaceGVAdapter(List<String> list, Context context) {
        this.list = list;
        mContext = context;
    }

    public void clear() {
        mContext = null;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size is the item count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler v = null;
        if (convertView == null) {
            v = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.face_image, null);
            v.iv = (ImageView) convertView.findViewById(R.id.face_img);
            v.tv = (TextView) convertView.findViewById(R.id.face_text);
            convertView.setTag(v);
        } else {
            v = (ViewHodler) convertView.getTag();
        }
        try {
            // The bitmap is decoded again on every call, with no caching. If the asset cannot be
            // opened, the stack trace is printed and the image view is left unchanged.
            InputStream is = mContext.getAssets().open("face/static/" + list.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            v.iv.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The text is the full asset path. For example, item "a.png" shows "face/static/a.png".
        v.tv.setText("face/static/" + list.get(position));
        return convertView;
    }

    class ViewHodler {
        TextView tv;
        ImageView iv;
    }
}
