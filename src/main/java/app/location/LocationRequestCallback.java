package app.location;

import e.g.a.c.m.a;

/**
 * Empty subclass of a, used as one shared instance per request.
 */
public final class LocationRequestCallback extends a {
}
