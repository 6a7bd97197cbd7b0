package util.debug;

/**
 * Type of GameScreenOrginal's debug camera field; nothing calls a member of it.
 */
public class DebugCameraController {
}
