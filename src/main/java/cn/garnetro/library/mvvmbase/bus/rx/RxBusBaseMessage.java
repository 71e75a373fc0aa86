/*
 * Holds an int code and a payload carried through RxBus; the no-argument constructor leaves code 0
 * and payload null.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

public class RxBusBaseMessage {

    private  int code;
    private Object payload;

    public RxBusBaseMessage(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public RxBusBaseMessage() {

    }

    public int getCode() {
        return this.code;
    }

    public Object getPayload() {
        return this.payload;
    }

}
