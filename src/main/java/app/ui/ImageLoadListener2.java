package app.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import evvotix.com.sound_ark.R;
import evvotix.com.sound_ark.ZooWithSoundActivity;

/**
 * On every layout change of the view it listens to, this loads imageUrl into the shared
 * full-screen image. The passed view and bounds are ignored.
 */
public class ImageLoadListener2 implements View.OnLayoutChangeListener {
    public final String imageUrl;

    public ImageLoadListener2(ZooAdapter.ZooCardHolder holder, String image){
        this.imageUrl = image;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // find the request manager for the full screen view
        View targetView = ZooWithSoundActivity.fullAnimalImage;
        c.b.a.n.p retriever = c.b.a.b_2.c(targetView.getContext());
        c.b.a.i requestManager;
        // The branches below choose a request manager tied to the nearest fragment that owns the
        // target view, to its activity, or to the application context.
        if (!c.b.a.s.j.h()) {
            b.i.b.c_2.i(targetView.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = c.b.a.n.p.b(targetView.getContext());
            if (activity != null) {
                if (activity instanceof b.n.a.e_2) {
                    b.n.a.e_2 fragmentActivity = (b.n.a.e_2) activity;
                    retriever.i.clear();
                    c.b.a.n.p.d(fragmentActivity.q().c(), retriever.i);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walks up from the target view to the activity's content view. It stops at
                    // the first view registered to a fragment, or at a parent that is not a View.
                    for (; !targetView.equals(contentView); targetView = (View) targetView.getParent()) {
                        fragment = retriever.i.getOrDefault(targetView, null);
                        if (fragment != null || !(targetView.getParent() instanceof View)) {
                            break;
                        }
                    }
                    // The map is cleared right after the walk, so it keeps no fragment references
                    // between calls.
                    retriever.i.clear();
                    if (fragment != null) {
                        b.i.b.c_2.i(fragment.m(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (c.b.a.s.j.h()) {
                            requestManager = retriever.g(fragment.m().getApplicationContext());
                        } else {
                            if (fragment.h() != null) {
                                retriever.l.a(fragment.h());
                            }
                            b.n.a.j childManager = fragment.l();
                            Context context = fragment.m();
                            b.n.a.i fragmentHost = fragment.u;
                            boolean isVisible = true;
                            View fragmentView;
                            // If any one of these checks fails, the fragment is marked not
                            // visible. The view must exist, have a window token and be VISIBLE.
                            if (!(fragmentHost != null && fragment.m) || fragment.A || (fragmentView = fragment.G) == null
                                    || fragmentView.getWindowToken() == null || fragment.G.getVisibility() != View.VISIBLE) {
                                isVisible = false;
                            }
                            requestManager = retriever.l(context, childManager, fragment, isVisible);
                        }
                    } else {
                        requestManager = retriever.h(fragmentActivity);
                    }
                } else {
                    retriever.j_2.clear();
                    retriever.c(activity.getFragmentManager(), retriever.j_2);
                    View contentView = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !targetView.equals(contentView); targetView = (View) targetView.getParent()) {
                        fragment = retriever.j_2.getOrDefault(targetView, null);
                        if (fragment != null || !(targetView.getParent() instanceof View)) {
                            break;
                        }
                    }
                    // Cleared after the walk for the same reason as the other map.
                    retriever.j_2.clear();
                    if (fragment == null) {
                        requestManager = retriever.f(activity);
                    } else {
                        if (fragment.getActivity() == null) {
                            // A fragment without an activity cannot take a load, so this throws
                            // instead of falling back to the application context.
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!c.b.a.s.j.h() && Build.VERSION.SDK_INT >= 17) {
                            if (fragment.getActivity() != null) {
                                retriever.l.a(fragment.getActivity());
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.e(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.g(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // With no activity found, the load is tied only to the application context.
                requestManager = retriever.g(targetView.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.g(targetView.getContext().getApplicationContext());
        }

        // load image into fullScreen view
        ((c.b.a.h) requestManager.l(imageUrl).h(R.drawable.loading_image))
                .x(new c.b.a.q.e_2() {
                    @Override
                    public boolean b(c.b.a.m.u.r e, Object model, c.b.a.q.j.h target, boolean isFirstResource) {
                        try {
                            // The failure drawable is set first. An exception from the view is
                            // only logged, so the retry below still runs.
                            ZooWithSoundActivity.fullAnimalImage.setImageResource(R.drawable.fail_to_load_image);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // retry the url with the second image loader
                        if (!imageUrl.equals("") && !imageUrl.equals("null")) {
                            c.d.a.x requestCreator = c.d.a.t.d().e(imageUrl);
                            requestCreator.c_4 = true;
                            requestCreator.c(R.drawable.fail_to_load_image);
                            requestCreator.b(ZooWithSoundActivity.fullAnimalImage, null);
                        }
                        return false;
                    }

                    @Override
                    public boolean a(Object resource, Object model, c.b.a.q.j.h target, c.b.a.m.a_2 dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .w(ZooWithSoundActivity.fullAnimalImage);
    }

}
