package app.lobby2;

/**
 * The tournament protocol, as TournamentPacketHandler speaks it. It declares no methods.
 */
public interface TourProtocol {
}
