package app.ui;

import android.graphics.drawable.Drawable;

import evvotix.com.sound_ark.R;

public class ZooImageLoadListener implements c.b.a.q.e_2 {
    public final ZooImageAdapter.ImageViewHolder holder;
    public final String url;

    public ZooImageLoadListener(ZooImageAdapter.ImageViewHolder holder, String url) {
        this.holder=holder;
        this.url=url;
    }

    @Override
    public boolean a(Object resource, Object model, c.b.a.q.j.h target, c.b.a.m.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(c.b.a.m.u.r exception, Object model, c.b.a.q.j.h target, boolean isFirstResource) {
        holder.imageView.setImageResource(R.drawable.loading_image);
        if(url.equals("") || url.equals("null")) return false;
        c.d.a.x zooImageCoverReqCreator = c.d.a.t.d().e(url);
        zooImageCoverReqCreator.c_4 = true;
        zooImageCoverReqCreator.c(R.drawable.fail_to_load_image);
        zooImageCoverReqCreator.b(holder.imageView, null);
        return false;
    }
}
