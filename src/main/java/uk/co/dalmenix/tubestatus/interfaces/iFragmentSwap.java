package uk.co.dalmenix.tubestatus.interfaces;

import uk.co.dalmenix.tubestatus.models.LineStatus;

/**
 * Interface for swapping between fragments.
 */
public interface iFragmentSwap {
    /**
     * Swap fragments based on their ID.
     *
     * @param from used for identifying which fragment to swap to.
     */
    void swapFragment(int from);

    /**
     * Swap fragments based on their ID, with line status details to pass on to a Fragment.
     *
     * @param from       used for identifying which fragment to swap to.
     * @param lineStatus holds line status information.
     */
    void swapFragment(int from, LineStatus lineStatus);
}
