package app.core;

/**
 * Receives the position of the tapped row of a claims list.
 */
public interface ClaimItemClickListener {
    void onItemClick(int position);
}
