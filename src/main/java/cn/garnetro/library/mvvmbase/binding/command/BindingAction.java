package cn.garnetro.library.mvvmbase.binding.command;

/**
 * Action with no arguments, run by BindingCommand.execute().
 */
public interface BindingAction {
    void call();
}
