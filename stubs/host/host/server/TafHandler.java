// Part of the stand-in backend server (test scope): the app's backend is not rebuilt, this
// answers its TAF/WUP calls from the request and a small data set.
package host.server;

import com.qq.jce.wup.UniPacket;

/** Answers one servant function: fills the reply's values from the request, returns the code put under "". */
public interface TafHandler {

    int handle(UniPacket request, UniPacket reply);
}
