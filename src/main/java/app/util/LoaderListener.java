package app.util;

/**
 *  A loader that fetches resources on its own thread.
 *
 */
public interface LoaderListener {

    /**
     *  Starts loading.
     */
    public void startLoading();


    /**
     *  Returns the progress of the loading [0..100].
     */
    public int getProgress();
}
