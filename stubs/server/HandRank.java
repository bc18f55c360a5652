package server;

import java.util.Vector;

/**
 * Ranks poker hands for the stand-in table server (TableDealer). Cards are suit * 13 + rank,
 * rank 0 a two and 12 an ace. A higher score is a better hand.
 */
class HandRank {
    /**
     * The score of the best five cards of the hand and the board; Omaha takes exactly two of
     * the hand's cards and three of the board's.
     */
    static long best(Vector hand, Vector board, boolean omaha) {
        int[] own = ints(hand);
        int[] shared = ints(board);
        long best = -1;
        if (omaha && shared.length >= 3) {
            for (int a = 0; a < own.length; a++) {
                for (int b = a + 1; b < own.length; b++) {
                    for (int c = 0; c < shared.length; c++) {
                        for (int d = c + 1; d < shared.length; d++) {
                            for (int e = d + 1; e < shared.length; e++) {
                                best = Math.max(best, score(new int[] {own[a], own[b], shared[c], shared[d], shared[e]}));
                            }
                        }
                    }
                }
            }
            return best;
        }
        int[] all = new int[own.length + shared.length];
        System.arraycopy(own, 0, all, 0, own.length);
        System.arraycopy(shared, 0, all, own.length, shared.length);
        if (all.length <= 5) {
            return score(all);
        }
        int[] five = new int[5];
        return bestOf(all, 0, five, 0);
    }

    private static long bestOf(int[] all, int from, int[] five, int filled) {
        if (filled == 5) {
            return score((int[]) five.clone());
        }
        long best = -1;
        for (int i = from; i <= all.length - (5 - filled); i++) {
            five[filled] = all[i];
            best = Math.max(best, bestOf(all, i + 1, five, filled + 1));
        }
        return best;
    }

    /**
     * The kind of hand (8 straight flush down to 0 high card) times 16^5, plus the ranks that
     * decide between hands of a kind, most telling first, four bits each.
     */
    static long score(int[] cards) {
        int[] counts = new int[13];
        boolean flush = cards.length == 5;
        for (int i = 0; i < cards.length; i++) {
            counts[cards[i] % 13]++;
            flush = flush && cards[i] / 13 == cards[0] / 13;
        }
        // The ranks ordered by how often they occur, then by rank, highest first.
        int[] order = new int[cards.length];
        int n = 0;
        for (int count = 4; count >= 1; count--) {
            for (int rank = 12; rank >= 0; rank--) {
                for (int k = 0; k < counts[rank] && counts[rank] == count; k++) {
                    order[n++] = rank;
                }
            }
        }
        int straightHigh = -1;
        if (cards.length == 5 && counts[order[0]] == 1) {
            if (order[0] - order[4] == 4) {
                straightHigh = order[0];
            } else if (order[0] == 12 && order[1] == 3) {
                straightHigh = 3;
            }
        }
        int kind;
        if (straightHigh >= 0 && flush) {
            kind = 8;
        } else if (counts[order[0]] == 4) {
            kind = 7;
        } else if (counts[order[0]] == 3 && n > 3 && counts[order[3]] == 2) {
            kind = 6;
        } else if (flush) {
            kind = 5;
        } else if (straightHigh >= 0) {
            kind = 4;
        } else if (counts[order[0]] == 3) {
            kind = 3;
        } else if (counts[order[0]] == 2 && n > 2 && counts[order[2]] == 2) {
            kind = 2;
        } else if (counts[order[0]] == 2) {
            kind = 1;
        } else {
            kind = 0;
        }
        long score = kind;
        for (int i = 0; i < 5; i++) {
            int rank = straightHigh >= 0 ? straightHigh : i < n ? order[i] : 0;
            score = score * 16 + rank;
        }
        return score;
    }

    private static int[] ints(Vector cards) {
        int[] result = new int[cards.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) cards.elementAt(i)).intValue();
        }
        return result;
    }
}
