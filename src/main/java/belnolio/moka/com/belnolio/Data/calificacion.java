package belnolio.moka.com.belnolio.Data;

/**
 * A store rating, held in MenuLocationEspecialidades.selectedCalif.
 */
public class calificacion {
}
