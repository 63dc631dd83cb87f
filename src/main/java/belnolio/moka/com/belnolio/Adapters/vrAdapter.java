package belnolio.moka.com.belnolio.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.moka.morelos.R;

import java.util.List;

import belnolio.moka.com.belnolio.Util.Helpers;

/**
 * RecyclerView Adapter for 360 Degree Views
 */

public class vrAdapter extends RecyclerView.Adapter<vrAdapter.vrAdapterViewHolder> {


/**
 * Each item shows one 360-degree panorama loaded from a URL.
 */
Context ctx;

public class vrAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    VrPanoramaView mVRPanoramaView;
    AsyncTask<Void, Void, Void> task;

    public vrAdapterViewHolder(View itemView) {
        super(itemView);

        mVRPanoramaView = itemView.findViewById(R.id.vrPanoramaView);

    }

    @Override
    public void onClick(View view) {

    }
}

    /**
     * Static, so a new adapter replaces the URLs for all instances.
     */
    static List<String> urlVRImages;

    public vrAdapter(List<String> res, Context ctx){
        this.urlVRImages = res;
        this.ctx = ctx;

    }

    @Override
    public vrAdapter.vrAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vr360_card, parent, false);
        return new vrAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final vrAdapterViewHolder holder, final int position) {

        // Each bind starts its own background task. The position is captured at bind time, so the
        // task loads the URL for that index. Binding the holder again cancels the task of its
        // earlier item, which then loads nothing into it.
        if (holder.task != null) {
            holder.task.cancel(true);
        }
        holder.task = new AsyncTask<Void,Void,Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                // The image is fetched over the network inside doInBackground, off the main
                // thread.
                Bitmap bitmap =  Helpers.getBitmapFromURL(urlVRImages.get(position));
                VrPanoramaView.Options options= new VrPanoramaView.Options();
                // TYPE_MONO treats the bitmap as a single panorama rather than a stereo pair.
                options.inputType = VrPanoramaView.Options.TYPE_MONO;
                if (!isCancelled()) {
                    holder.mVRPanoramaView.loadImageFromBitmap(bitmap,options);
                }
                return null;
                }
        }.execute();

    }

    @Override
    public int getItemCount() {
        return urlVRImages.size();
    }

}
