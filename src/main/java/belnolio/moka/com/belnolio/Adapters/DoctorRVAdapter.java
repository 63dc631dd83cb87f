/*
 * Shows each Tiendas entry as a card with its name, its category, its first photo drawn as a
 * bordered circle through Fresco, and a rating bar. Clicks on a card go back to the caller
 * together with the matching Tiendas. The list and the click listener come in through the
 * constructor. The list lives in a static field, so it is shared by all instances, and a newer
 * adapter replaces it for older ones. A click travels from the view holder through obtenerTienda,
 * which maps the holder's current adapter position to an item.
 */
package belnolio.moka.com.belnolio.Adapters;

import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.moka.morelos.R;

import java.util.List;

import belnolio.moka.com.belnolio.Activities.SearchableActivity;
import belnolio.moka.com.belnolio.Data.Tiendas;

public class DoctorRVAdapter extends RecyclerView.Adapter<DoctorRVAdapter.DoctorViewHolder> {

    public interface OnItemClickListener {
        void onClick(RecyclerView.ViewHolder viewHolder, Tiendas tienda);
    }
    private OnItemClickListener escuchaClicksExterna;

    public DoctorRVAdapter(List<Tiendas> resources, OnItemClickListener escuchasExternas){
        this.tiendasList = resources;

        this.escuchaClicksExterna = escuchasExternas;
        // Fresco must be initialized before any SimpleDraweeView is inflated; doing it here runs
        // ahead of onCreateViewHolder, using SearchableActivity's static context.
        Fresco.initialize(SearchableActivity.context);
    }

    public class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv;
        TextView name;
        TextView categ;
        SimpleDraweeView imv;
        RatingBar ratng;

        public DoctorViewHolder(View itemView) {
            super(itemView);

            cv = itemView.findViewById(R.id.cv);
            name = itemView.findViewById(R.id.tv_name);
            categ = itemView.findViewById(R.id.speciality);
            imv = itemView.findViewById(R.id.photo);
            ratng = itemView.findViewById(R.id.rtngBrCard);

            // Because round-as-circle is set below, the image is drawn as a circle, with a white
            // border of width 1 around it.
            RoundingParams rp = RoundingParams.fromCornersRadius(5f);

            rp.setBorder(SearchableActivity.context.getResources().getColor(R.color.colorBlanco),1.0f);
            rp.setRoundAsCircle(true);

            imv.getHierarchy().setRoundingParams(rp);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the item's current position even if the list shifted after
            // binding; when it is NO_POSITION, the listener receives null.
            escuchaClicksExterna.onClick(this, obtenerTienda(getAdapterPosition()));
        }
    }

    static List<Tiendas> tiendasList;

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_card, parent, false);
        return new DoctorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder doctorViewHolder, int i) {
        doctorViewHolder.name.setText(tiendasList.get(i).getName());
        doctorViewHolder.categ.setText(tiendasList.get(i).getCategory());
        // Only the first photo URL is shown, so each item's photo list must hold at least one
        // entry.
        Uri uri = Uri.parse(tiendasList.get(i).getPhoto().get(0));
        doctorViewHolder.imv.setImageURI(uri);
        doctorViewHolder.ratng.setRating(tiendasList.get(i).getCalificTnd());
        // Cards in the "Eventos" category show no rating; the others show it, also in a holder
        // that showed an event before.
        if(tiendasList.get(i).getCategory().equals("Eventos")){
            doctorViewHolder.ratng.setVisibility(View.INVISIBLE);
        } else {
            doctorViewHolder.ratng.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return tiendasList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    private static Tiendas obtenerTienda(int posicion) {
        if (posicion != RecyclerView.NO_POSITION) {
            return tiendasList.get(posicion);
        }
        return null;
    }
}
