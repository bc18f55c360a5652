package tour;

import serial.Writable;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The body of request 1458, sent as tournament packet 223: the rules of a private tournament to
 * create, as app.privatetournament.RulesEncoder writes them.
 */
public class Request223 implements Writable {
    private byte[] body;

    public Request223(byte[] body) {
        this.body = body;
    }

    public void write(DataOutputStream out) throws IOException {
        out.write(body);
    }
}
