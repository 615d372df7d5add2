package unnamed;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionHelper extends EasyPermissions {
}
