package cn.garnetro.library.mvvmbase.bus;

/**
 * Messenger registry keyed by recipient. Nothing in this app registers a recipient, so unregister
 * has nothing to drop.
 */
public class Messenger {
    private static final Messenger instance = new Messenger();

    public static Messenger getInstance() {
        return instance;
    }

    private Messenger() {
    }

    /**
     * Drops every registration of the recipient.
     */
    public void unregister(Object recipient) {
    }
}
