package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {

    @Before
    public void freshServer() {
        ApiServer.stop();
    }

    /** The comment box of a video page: a face goes in as its token, the delete key takes it out whole. */
    @Test
    public void faceInsertedAndDeleted() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        Page.open(app, new Intent(app.current(), VideoDetailActivity.class).putExtra("cid", "101").putExtra("vid", "1001"));
        EditText box = (EditText) app.current().findViewById(R.id.et_discuss);
        ViewPager pager = (ViewPager) app.current().findViewById(R.id.face_viewpager);
        // The first page of faces, as the pager puts it up when the panel is laid out.
        GridView faces = (GridView) pager.getAdapter().instantiateItem(pager, 0);
        box.setText("好");
        box.setSelection(1);
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        faces.performItemClick(faces.getAdapter().getView(1, null, faces), 1, 1);
        assertEquals("好[cjkt-001-cjkt][cjkt-002-cjkt]", box.getText().toString());
        int del = faces.getAdapter().getCount() - 1;
        faces.performItemClick(faces.getAdapter().getView(del, null, faces), del, del);
        assertEquals("好[cjkt-001-cjkt]", box.getText().toString());
    }
}
