package cn.garnetro.library.mvvmbase.binding.command;

/**
 * Action with one argument, run by BindingCommand.execute(T).
 */
public interface BindingConsumer<T> {
    void call(T t);
}
