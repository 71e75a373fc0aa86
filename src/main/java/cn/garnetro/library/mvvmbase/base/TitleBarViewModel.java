/*
 * Holds title-bar state that layouts bind to: observable visibility flags and three observable
 * strings, each changed through its own setter so that bound views get a change notification.
 * Command methods build a new BindingCommand on every call. The command from backCommand closes
 * the page through finishPage, inherited from BaseViewModel. Subclasses supply the model type M
 * and can override any command method to give it an action.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

public class TitleBarViewModel<M extends IBaseModel> extends BaseViewModel<M> {

    /**
     * Values are View visibility constants, and every visibility flag in this class starts as
     * View.GONE.
     */
    public ObservableInt titleVisibility = new ObservableInt(View.GONE);
    /**
     * Starts as an empty string rather than null, so a bound text view gets an empty string before
     * setTitle runs.
     */
    public ObservableField<String> title = new ObservableField<>("");
    /**
     * Unlike title, starts with a non-empty default that stays until setLeftText replaces it.
     */
    public ObservableField<String> leftText = new ObservableField<>("啦啦");
    public ObservableInt leftIconVisibility = new ObservableInt(View.GONE);
    public ObservableInt leftTextVisibility = new ObservableInt(View.GONE);
    public ObservableInt rightIconVisibility = new ObservableInt(View.GONE);
    public ObservableInt rightTextVisibility = new ObservableInt(View.GONE);

    /**
     * Also starts non-empty and keeps that default until setRightText is called.
     */
    public ObservableField<String> rightText = new ObservableField<>("添加");

    public ObservableInt bottomLineVisibility = new ObservableInt(View.GONE);
    public ObservableInt statusBarVisibility = new ObservableInt(View.GONE);
    public ObservableInt backVisibility = new ObservableInt(View.GONE);
    public ObservableInt moreVisibility = new ObservableInt(View.GONE);
    public ObservableInt searchVisibility = new ObservableInt(View.GONE);
    public ObservableInt dividerVisibility = new ObservableInt(View.GONE);
    public ObservableInt shadowVisibility = new ObservableInt(View.GONE);
    public ObservableInt progressVisibility = new ObservableInt(View.GONE);

    /**
     * Stores the string as given, null included, and views bound to leftText are notified of the
     * change.
     */
    public void setLeftText(String text) {
        leftText.set(text);
    }

    /**
     * Field initialisers above run right after the super call, so every observable exists before
     * any setter can be used.
     */
    public TitleBarViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE, and the int is stored unchecked; as with
     * every visibility setter here, ObservableInt sends no notification when the value equals the
     * current one.
     */
    public void setTitleVisibility(int visibility) {
        titleVisibility.set(visibility);
    }

    public void setTitle(String text) {
        title.set(text);
    }

    public void setLeftIconVisibility(int visibility) {
        leftIconVisibility.set(visibility);
    }

    public void setLeftTextVisibility(int visibility) {
        leftTextVisibility.set(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightIconVisibility.set(visibility);
    }
    public void setRightTextVisibility(int visibility) {
        rightTextVisibility.set(visibility);
    }

    public void setBottomLineVisibility(int visibility) {
        bottomLineVisibility.set(visibility);
    }


    /**
     * Same contract as setLeftText, for the right-side label.
     */
    public void setRightText(String text) {
        rightText.set(text);
    }

    public void setStatusBarVisibility(int visibility) {
        statusBarVisibility.set(visibility);
    }

    public void setBackVisibility(int visibility) {
        backVisibility.set(visibility);
    }

    public void setMoreVisibility(int visibility) {
        moreVisibility.set(visibility);
    }

    public void setSearchVisibility(int visibility) {
        searchVisibility.set(visibility);
    }

    public void setDividerVisibility(int visibility) {
        dividerVisibility.set(visibility);
    }

    public void setShadowVisibility(int visibility) {
        shadowVisibility.set(visibility);
    }

    public void setProgressVisibility(int visibility) {
        progressVisibility.set(visibility);
    }

    /**
     * Each call returns a new command with no canExecute guard, so execute() always runs its
     * action, which finishes the page.
     */
    public BindingCommand backCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // The qualified this reaches the enclosing view model from inside the anonymous
                // action.
                TitleBarViewModel.this.finishPage();
            }
        });
    }

    /**
     * Like every command method from here down, returns a separate BindingCommand instance per
     * call, so two bindings never share one; a subclass override decides what executing it does.
     */
    public BindingCommand moreCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    public BindingCommand searchCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    public BindingCommand dividerCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    public BindingCommand shadowCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    public BindingCommand progressCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }


    //保存
    public BindingCommand saveCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    //取消
    public BindingCommand cancelCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    //确认
    public BindingCommand confirmCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    //删除
    public BindingCommand deleteCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    //刷新
    public BindingCommand refreshCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    //提交
    public BindingCommand submitCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }

    //关闭
    public BindingCommand closeCommand() {
        return new BindingCommand(new BindingAction() {
            @Override
            public void call() {
            }
        });
    }
}
