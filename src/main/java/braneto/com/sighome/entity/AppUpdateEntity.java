package braneto.com.sighome.entity;

/**
 * APP升级信息，由BaseApplication持有（getAppUpdateEntity/setAppUpdateEntity）
 */
public class AppUpdateEntity {

}
