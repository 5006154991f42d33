/*
 * Holds a list of servers, where each ServerListBean describes one server by id, name and type
 * plus host and port pairs for several endpoints. Callers pick a bean from server_list and read
 * the host and port they need. Every field, ports included, is a String, so numeric use needs
 * parsing. server_list stays null until set, so a missing list is distinct from an empty one.
 */
package braneto.com.sighome.http.model.entity.result;

import java.util.List;

import braneto.com.sighome.http.model.entity.BaseResult;

public class AddressListResult extends BaseResult {

    /**
     * Null until setServer_list runs; the getter hands out the stored list itself rather than a
     * copy.
     */
    private List<ServerListBean> server_list;

    public List<ServerListBean> getServer_list() {
        return server_list;
    }

    public void setServer_list(List<ServerListBean> server_list) {
        this.server_list = server_list;
    }

    /**
     * One server entry; any field absent from the populated data stays null, and the ports must be
     * parsed before they are used as numbers.
     */
    public static class ServerListBean {
        private String server_id;
        private String server_name;
        private String server_type;
        /**
         * domain_name and app_port form one host and port pair.
         */
        private String domain_name;
        private String app_port;
        /**
         * saas_domain_name and saas_app_port form a second host and port pair, independent of the
         * first.
         */
        private String saas_domain_name;
        private String saas_app_port;
        /**
         * These two ports and the two slb ports that follow have no host field of their own in
         * this bean.
         */
        private String dev_mqtts_port;
        private String dev_https_port;
        private String slb_https_port;
        private String slb_mqtt_port;

        /**
         * Declared ahead of the other accessors but behaves the same; slb_mqtt_port is a plain
         * String like the other ports.
         */
        public String getSlb_mqtt_port() {
            return slb_mqtt_port;
        }

        public void setSlb_mqtt_port(String slb_mqtt_port) {
            this.slb_mqtt_port = slb_mqtt_port;
        }

        public String getServer_id() {
            return server_id;
        }

        public void setServer_id(String server_id) {
            this.server_id = server_id;
        }

        public String getServer_name() {
            return server_name;
        }

        public void setServer_name(String server_name) {
            this.server_name = server_name;
        }

        public String getServer_type() {
            return server_type;
        }

        public void setServer_type(String server_type) {
            this.server_type = server_type;
        }

        public String getDomain_name() {
            return domain_name;
        }

        public void setDomain_name(String domain_name) {
            this.domain_name = domain_name;
        }

        public String getApp_port() {
            return app_port;
        }

        public void setApp_port(String app_port) {
            this.app_port = app_port;
        }

        public String getSaas_domain_name() {
            return saas_domain_name;
        }

        public void setSaas_domain_name(String saas_domain_name) {
            this.saas_domain_name = saas_domain_name;
        }

        public String getSaas_app_port() {
            return saas_app_port;
        }

        public void setSaas_app_port(String saas_app_port) {
            this.saas_app_port = saas_app_port;
        }

        public String getDev_mqtts_port() {
            return dev_mqtts_port;
        }

        public void setDev_mqtts_port(String dev_mqtts_port) {
            this.dev_mqtts_port = dev_mqtts_port;
        }

        public String getDev_https_port() {
            return dev_https_port;
        }

        public void setDev_https_port(String dev_https_port) {
            this.dev_https_port = dev_https_port;
        }

        public String getSlb_https_port() {
            return slb_https_port;
        }

        public void setSlb_https_port(String slb_https_port) {
            this.slb_https_port = slb_https_port;
        }
    }
}
