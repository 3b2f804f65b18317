package com.star.starchat;

import unnamed.ModuleMarker;

/**
 * Declares no members, so any effect comes from its annotation alone.
 */
@ModuleMarker
interface ReceiverScopeMarker {
}
