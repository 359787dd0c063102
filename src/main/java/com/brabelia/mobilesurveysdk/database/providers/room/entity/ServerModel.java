/*
 * Describes a server by a fixed id plus a name, host, client id and client secret that setters can
 * replace. All five fields take part in equals and hashCode. Changing any of them through a setter
 * therefore changes how the instance compares and hashes.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.entity;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@AllArgsConstructor
public final class ServerModel {

    private String serverId;

    @Setter
    private String name;

    @Setter
    private String host;

    @Setter
    private String clientId;

    @Setter
    private String clientSecret;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerModel)) {
            return false;
        }
        ServerModel that = (ServerModel) other;
        return Objects.equals(serverId, that.serverId) && Objects.equals(name, that.name)
                && Objects.equals(host, that.host) && Objects.equals(clientId, that.clientId)
                && Objects.equals(clientSecret, that.clientSecret);
    }

    @Override
    public int hashCode() {
        // Adds the fields in the order equals checks them, multiplying by 31 between steps and
        // counting null as 0; with only serverId "a" set this gives 97 * 31 * 31 * 31 * 31 =
        // 89581537.
        int result = (serverId != null ? serverId.hashCode() : 0) * 31;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        result = (result + (host != null ? host.hashCode() : 0)) * 31;
        result = (result + (clientId != null ? clientId.hashCode() : 0)) * 31;
        return result + (clientSecret != null ? clientSecret.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoomServerModel(serverId=" + serverId + ", name=" + name + ", host=" + host
                + ", clientId=" + clientId + ", clientSecret=" + clientSecret + ")";
    }
}
