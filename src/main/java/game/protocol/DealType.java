/*
 * Maps the one-byte deal codes 0 to 9 onto shared constant instances, and maps each code onto a
 * display label set. fromStream reads the byte and returns the matching constant, so two deal
 * types read from the stream can be compared with ==. toGameDealType then turns the held code into
 * its label and falls back to an unknown label.
 */
package game.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import labels.DealLabels;
import app.text.LabelSet;
import app.text.Labels;

/**
 * Instances can only be created inside this class, because the constructor is private.
 */
public class DealType implements serial.Streamable {
    public final static DealType DEAL_TYPE_0 = new DealType(0);
    public final static DealType DEAL_TYPE_1 = new DealType(1);
    public final static DealType DEAL_TYPE_2 = new DealType(2);
    public final static DealType DEAL_TYPE_3 = new DealType(3);
    public final static DealType DEAL_TYPE_4 = new DealType(4);
    public final static DealType DEAL_TYPE_5 = new DealType(5);
    public final static DealType DEAL_TYPE_6 = new DealType(6);
    public final static DealType DEAL_TYPE_7 = new DealType(7);
    public final static DealType DEAL_TYPE_8 = new DealType(8);
    public final static DealType DEAL_TYPE_9 = new DealType(9);
    public final static DealType DEAL_TYPE_9_ALIAS = new DealType(9);
    int code;

    public static final DealType fromStream(DataInputStream in) {
        try {
            // dealTypeDomain checks the byte before any instance is returned. A stream error is
            // wrapped in a RuntimeException, so callers need not declare IOException.
            return dealTypeDomain(in.readByte());
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(
                    (new StringBuilder()).append(
                            "Couldn't create cards deal type from InputStream: ").append(e).toString());
        }
    }

    private static DealType dealTypeDomain(byte dealType) {
        switch (dealType) {
        case 0:
            return DEAL_TYPE_0;

        case 1:
            return DEAL_TYPE_1;

        case 2:
            return DEAL_TYPE_2;

        case 3:
            return DEAL_TYPE_3;

        case 4:
            return DEAL_TYPE_4;

        case 5:
            return DEAL_TYPE_5;

        case 6:
            return DEAL_TYPE_6;

        case 7:
            return DEAL_TYPE_7;

        case 8:
            return DEAL_TYPE_8;

        case 9:
            return DEAL_TYPE_9;
        }
        // Any byte outside 0 to 9 ends here, including negative ones such as 0xFF, which reads as
        // -1.
        throw new RuntimeException("Unknown deal type");
    }

    private DealType(int code) {
        this.code = code;
    }

    public final LabelSet toGameDealType() {
        switch (code) {
        case 0:
            return DealLabels.DEAL_LABEL_0;

        case 1:
            return DealLabels.DEAL_LABEL_1;

        case 2:
            return DealLabels.DEAL_LABEL_2;

        case 3:
            return DealLabels.DEAL_LABEL_3;

        case 4:
            return DealLabels.DEAL_LABEL_4;

        case 5:
            return DealLabels.DEAL_LABEL_5;

        case 6:
            return DealLabels.DEAL_LABEL_6;

        case 7:
            return DealLabels.DEAL_LABEL_7;

        case 8:
            return DealLabels.DEAL_LABEL_8;

        case 9:
            return DealLabels.DEAL_LABEL_9;
        }
        // Reached only when code is outside 0 to 9. fromStream never produces such a code, but
        // read can set one.
        return Labels.UNKNOWN_LABEL;
    }

    public final void write(DataOutputStream out) {
    }

    public final void read(DataInputStream in) throws IOException {
        code = in.readByte();
    }
}
