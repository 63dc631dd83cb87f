/*
 * Pager page built through newInstance, which puts the drawable resource id in the argument Bundle
 * under DRAWABLE; onCreateView reads it back and returns a new ImageView stretched to fill with
 * FIT_XY.
 */
package belnolio.moka.com.belnolio.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A pager page that shows one drawable.
 */
public class FragmentViewPager extends Fragment {
    private static final String DRAWABLE = "drawable";

    public static FragmentViewPager newInstance(int drawable) {
        FragmentViewPager fragment = new FragmentViewPager();
        Bundle args = new Bundle();
        args.putInt(DRAWABLE, drawable);
        // Keeping the id in the arguments lets the fragment be rebuilt with it after recreation.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Requires creation through newInstance; without arguments getArguments() is null and this
        // line throws.
        image.setImageResource(getArguments().getInt(DRAWABLE));
        return image;
    }
}
