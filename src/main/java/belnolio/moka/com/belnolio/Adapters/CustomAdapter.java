/*
 * Supplies a ViewPager with one page per URL in the list handed to setData, and each page shows
 * its image loaded through Picasso. Each page is an inflated looping_view_pager layout, and that
 * view is itself the key object returned by instantiateItem. This is why isViewFromObject compares
 * by identity and destroyItem casts the key back to a View to remove it.
 */
package belnolio.moka.com.belnolio.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.moka.morelos.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Custom adapter to put images in looping imageViewPager
 * uses Picasso to handle the loading and caching of images
 */
public class CustomAdapter extends PagerAdapter {
final FirebaseDatabase database = FirebaseDatabase.getInstance();
final DatabaseReference tiendasRef = database.getReference("Tiendas");
final DatabaseReference fotosTnd = tiendasRef.child("fotos");
ArrayList<String> fotos = new ArrayList<>();

    /**Arrays of background images*/
    private int[] imgs = {R.drawable.ticulhome, R.drawable.ticulabajo};
    private LayoutInflater inflater;
    /**Activity calling this*/
    private final Context ctx;
    private ArrayList<String> photos;
    public CustomAdapter(Context ctx){

        this.ctx = ctx;
    }

    /**
     * Keeps the list reference itself; getCount and instantiateItem read it, so it must be set
     * before the pager first asks for pages.
     */
    public void setData(ArrayList<String> photos){
    this.photos=photos;

    }
    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.looping_view_pager, container, false);


        ImageView iv = v.findViewById(R.id.imageView6);
        // FIT_XY stretches the image to fill the page bounds whatever its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        Picasso.with(ctx).load(photos.get(position)).into(iv);


        container.addView(v);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
        container.invalidate();
    }
}
