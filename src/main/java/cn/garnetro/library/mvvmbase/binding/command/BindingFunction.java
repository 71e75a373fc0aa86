/*
 * No-argument callback that returns a T, used for command results and enable checks.
 */
package cn.garnetro.library.mvvmbase.binding.command;

public interface BindingFunction<T> {
    T call();
}
