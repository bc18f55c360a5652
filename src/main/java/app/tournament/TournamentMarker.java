package app.tournament;

/**
 * Marker interface for tournament-related objects.
 */

public interface TournamentMarker {
}
