/*
 * Builds a paged emoji picker for an EditText from the image files under assets "face/static".
 * Each page is a grid of 6 columns by 4 rows holding 23 faces plus a delete cell, and a row of dot
 * views is added with one dot per page. Tapping a face inserts a 15-character tag
 * "[cjkt-NNN-cjkt]" carrying an ImageSpan of that image at the cursor. Tapping delete removes a
 * whole tag if one sits just before the cursor, otherwise it removes one character or the
 * selection.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.FaceGVAdapter;
import com.valrira.MiddleAllSubStudy.adapter.FaceVPAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceUtil  {

    /**
     * Face asset file names in listing order, without the delete icon. Pages take consecutive
     * slices of this list.
     */
    private List<String> staticFacesList;//static face layout

    private EditText etDiscuss;
    private Context mContext;

    private int columns = 6;
    private int rows = 4;
    /**
     * Length of an inserted face tag: "[cjkt-" (6) plus 3 characters plus "-cjkt]" (6) makes 15.
     * delete and isDeletePng depend on this matching getFace.
     */
    private int strlength = 15;

    public FaceUtil(EditText et_discuss, Context context, ViewPager vp_chart_face, LinearLayout ll_face_point){

        this.etDiscuss = et_discuss;
        this.mContext = context;

        // Building the pages in the constructor means the ViewPager and dot container are filled
        // as soon as this object is created.
        initStaticFaces(vp_chart_face, ll_face_point);

    }
    private void initStaticFaces(ViewPager vp_chart_face, LinearLayout ll_face_point) {//初始化表情面板内容
        try {
            // The list is created before the asset listing so it is non-null even if listing
            // throws.
            staticFacesList = new ArrayList<String>();
            String[] faces = mContext.getAssets().list("face/static");//加载assets下表情包
            //将Assets中的表情名称转为字符串一一添加进staticFacesList
            for (int i = 0; i < faces.length; i++) {
                staticFacesList.add(faces[i]);
            }
            //移除删除键
            staticFacesList.remove("emotion_del_normal.png");
        }catch (Exception e){
            e.printStackTrace();
        }

        //根据staticFacesList创建总布局
        List<View> lv = new ArrayList<View>();

        //根据staticFacesList创建点
        int count = staticFacesList.size();
        // One cell per page is reserved for the delete button, so 6*4-1 = 23 faces per page.
        int gruopCount = columns*rows-1;//每一页显示23个表情

        // This is the remainder, used only to round the page count up. For 50 faces, 50 % 23 = 4,
        // so the count is 50/23 + 1 = 3 pages.
        int pageSize = count % gruopCount;
        // 计算一共多少页
        int pageCount = 0;
        if(pageSize == 0){
            pageCount  = count / gruopCount;
        }else {
            pageCount  = count / gruopCount + 1;
        }
        for (int i = 0; i < pageCount; i++){
            lv.add(viewPagerItem(i));

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(16, 16);
            // Each dot is a fixed 16 by 16 view whose id is its page index.
            ll_face_point.addView(dotsItem(i), layoutParams);
        }
        FaceVPAdapter vpa = new FaceVPAdapter(lv);
        vp_chart_face.setAdapter(vpa);

        // Marks the first page's dot as selected. This assumes at least one page was built.
        ll_face_point.getChildAt(0).setSelected(true);
    }
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView iv =(ImageView)layout.findViewById(R.id.face_dot);
        // The page index is used as the view id, so dots can be found by position.
        iv.setId(position);
        return iv;
    }
    private View viewPagerItem(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.face_gridview, null);
        GridView gv = (GridView)layout.findViewById(R.id.chart_face_gv);

        List<String> subList = new ArrayList<String>();
        // Page i takes faces from 23*i up to 23*(i+1), clamped to the list size, so the last page
        // may be short. For 50 faces, page 2 holds indexes 46 to 49.
        subList.addAll(staticFacesList.subList(position * (columns * rows - 1),
                (columns * rows - 1) * (position + 1) > staticFacesList.size() ? staticFacesList
                        .size() : (columns * rows - 1) * (position + 1)));

        // The delete icon always takes the last cell of every page, after the faces.
        subList.add("emotion_del_normal.png");//添加删除按钮

        FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, mContext);
        gv.setAdapter(mGvAdapter);
        gv.setNumColumns(columns);

        // 单击表情执行的操作
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    LinearLayout linearLayout = (LinearLayout) view;//外层LinearLayout
                    // The item layout is read as a LinearLayout whose second child TextView holds
                    // the asset name, which decides between delete and insert.
                    TextView textView = (TextView) linearLayout.getChildAt(1);//TextView
                    String text = textView.getText().toString();
                    if(text.contains("emotion_del_normal")){
                        Log.i("=23213sdaf","delete");
                        delete();//删除
                    }else{
                        insert(getFace(text));// 插入表情
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return gv;
    }

    /** 从asset下获取表情字符串 */
    private SpannableStringBuilder getFace(String ass) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();//支持变化内容的字符串
        try {

            // Builds the tag from characters 16 to 18 of the asset path. The 3-character middle is
            // what keeps the tag at strlength and lets isDeletePng's regex match it.
            String png = "[cjkt-"+ass.substring(16, 19)+"-cjkt]";
            spannableStringBuilder.append(png);

            // 读取表情并匹配assets
            InputStream is = mContext.getAssets().open(ass);
            try {
                // The span covers exactly the tag just appended, so the text shows the decoded
                // image while its content stays the plain tag string.
                spannableStringBuilder.setSpan(
                        new ImageSpan(mContext, BitmapFactory.decodeStream(is)),
                        spannableStringBuilder.length() - png.length(),
                        spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } finally {
                is.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;

    }

    /** 插入表情 */
    private void insert(CharSequence text) {
        // Any selected text is removed first, so the face replaces the selection. The insertion
        // point is then re-read because the selection has collapsed.
        int start = Selection.getSelectionStart(etDiscuss.getText());
        int end = Selection.getSelectionEnd(etDiscuss.getText());
        if (start != end) {
            etDiscuss.getText().replace(start, end, "");
        }
        int index = Selection.getSelectionEnd(etDiscuss.getText());
        etDiscuss.getText().insert(index, text);
        Log.i("STR",etDiscuss.getText().toString());
    }
    /** 删除键****/

    private void delete(){
        // Nothing happens on empty text or with the cursor at position 0.
        if (etDiscuss.getText().length() != 0) {
            int iCursorEnd = Selection.getSelectionEnd(etDiscuss.getText());
            int iCursorStart = Selection.getSelectionStart(etDiscuss.getText());
            if (iCursorEnd > 0) {
                if (iCursorEnd == iCursorStart) {
                    // With a collapsed cursor, a full tag ending at the cursor is removed as 15
                    // characters at once, so no broken partial tag is left. Otherwise a single
                    // character is removed.
                    if (isDeletePng(iCursorEnd)) {
                        etDiscuss.getText().delete(iCursorEnd - strlength, iCursorEnd);
                    } else {
                        etDiscuss.getText().delete(iCursorEnd - 1, iCursorEnd);
                    }
                } else {
                    etDiscuss.getText().delete(iCursorStart, iCursorEnd);
                }
            }
        }
    }

    /** 按删除取得最后一组表情截取字符串 */
    private boolean isDeletePng(int cursor) {
        // Only the text before the cursor is examined, and its last 15 characters must match the
        // tag pattern exactly. Fewer than 15 characters means no tag can end there.
        String content = etDiscuss.getText().toString().substring(0, cursor);
        Log.i("content",content);

        if (content.length() >= strlength) {
            CharSequence checkStr = content.subSequence(content.length()-strlength,content.length());
            Log.i("checkStr",checkStr.toString());

            // matches() requires the whole 15-character window to be one tag. Within that fixed
            // length, the [0-9]+ group can only match exactly 3 digits.
            Pattern p = Pattern.compile("\\[cjkt-([0-9]+)-cjkt\\]");
            Matcher m = p.matcher(checkStr);
            if (m.matches()) {
                return true;
            }
            return false;
        }
        return false;
    }

}
