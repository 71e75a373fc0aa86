/*
 * Runs a view event as a command: execute() calls the no-argument action and execute(T) calls the
 * one-argument consumer. Each runs only when that handler was supplied and the optional canExecute
 * check returns true. Calling the form whose handler is absent does nothing.
 */
package cn.garnetro.library.mvvmbase.binding.command;

/**
 * 视图提供给ViewModel的绑定命令，支持View绑定1个参数
 */
public class BindingCommand<T> {
    private BindingAction action;
    private BindingFunction<Boolean> canExecute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction action) {
        this.action = action;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public BindingCommand(BindingAction action, BindingFunction<Boolean> canExecute) {
        this.action = action;
        this.canExecute = canExecute;
    }

    public BindingCommand(BindingConsumer<T> consumer, BindingFunction<Boolean> canExecute) {
        this.consumer = consumer;
        this.canExecute = canExecute;
    }

    /**
     * 执行带有绑定动作的命令{@link BindingAction}
     */
    public void execute() {
        // The handler is checked first, so canExecute is not asked when there is nothing to run.
        if (action != null && isEnabled()) {
            action.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null && isEnabled()) {
            consumer.call(parameter);
        }
    }

    private boolean isEnabled() {
        if (canExecute == null) {
            return true;
        }
        return canExecute.call();
    }
}
