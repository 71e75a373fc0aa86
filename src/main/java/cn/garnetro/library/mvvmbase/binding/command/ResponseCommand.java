/*
 * Works like BindingCommand but returns a value: execute() calls a BindingFunction and execute(T)
 * calls an RxJava Func1, each gated by the optional canExecute. Both return null when their
 * handler is absent or the command is disabled, so a caller cannot tell that apart from a handler
 * that itself returned null.
 */
package cn.garnetro.library.mvvmbase.binding.command;

import rx.functions.Func1;

public class ResponseCommand<T, R> {
    private BindingFunction<R> action;
    private BindingFunction<Boolean> canExecute;
    private Func1<T, R> function;

    public ResponseCommand(BindingFunction<R> action) {
        this.action = action;
    }

    public ResponseCommand(Func1<T, R> function) {
        this.function = function;
    }

    public ResponseCommand(BindingFunction<R> action, BindingFunction<Boolean> canExecute) {
        this.action = action;
        this.canExecute = canExecute;
    }

    public ResponseCommand(Func1<T, R> function, BindingFunction<Boolean> canExecute) {
        this.function = function;
        this.canExecute = canExecute;
    }

    /**
     * 执行带有绑定动作的命令{@link BindingFunction}
     */
    public R execute() {
        if (action != null && isEnabled()) {
            return action.call();
        }
        return null;
    }

    /**
     * Re-evaluated on every execute, so enablement can change between calls.
     */
    private boolean isEnabled() {
        if (canExecute == null) {
            return true;
        }
        return canExecute.call();
    }

    public R execute(T parameter) throws Exception {
        if (function != null && isEnabled()) {
            return function.call(parameter);
        }
        return null;
    }
}
