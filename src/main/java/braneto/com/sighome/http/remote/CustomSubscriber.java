package braneto.com.sighome.http.remote;

import rx.Subscriber;

/**
 * 请求回调：服务器的应答交给 successResult，onCompleted 和 onError 由调用者实现。
 */
public abstract class CustomSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        successResult(t);
    }

    /**
     * 收到服务器应答，包括 errcode 不为 "0" 的应答
     */
    public abstract void successResult(T t);
}
