/*
 * Builds the fixed list of seven dependency modules that AppStartup hands to the container at
 * startup. It also offers createEndpoint, which turns a host and port into an authority string and
 * gives it to a builder. Each remote-client definition in DefinitionBlock calls createEndpoint
 * every time it runs, so every such client gets its own endpoint object.
 */
package app.di;

import B4.T_2;

import D4.c0_2;

import E4.g_2;

import kotlin.collections.CollectionsKt;

import app.config2.AccountViewModel;
import app.device.DeviceGrpcClient;

import d0.F_2;

import d5.p_2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.logging.Logger;

public abstract class AppModules {
    public static final List modules;

    static{
        ModuleSetup firstBlock = new ModuleSetup(0);
        // There are seven modules and the list keeps array order. Slots 4 and 5 are built inline,
        // and the rest come from ModuleSetup.
        g6.a[] moduleArray = new g6.a[7];
        firstBlock.g(moduleArray[0] = new g6.a());
        new ModuleSetup(1).g(moduleArray[1] = new g6.a());
        new ModuleSetup(2).g(moduleArray[2] = new g6.a());
        new ModuleSetup(3).g(moduleArray[3] = new g6.a());
        // device client as a singleton
        g6.a deviceModule = moduleArray[4] = new g6.a();
        // Kind 27 makes DefinitionBlock.e return a DeviceGrpcClient, so it has to agree with the
        // class named just below. Any other kind number would return a different type from the one
        // registered here.
        DefinitionBlock deviceDefinition = new DefinitionBlock(27);
        c6.c_2 singletonKind = c6.c_2.Singleton;
        d5.d_2 deviceClass = p_2.a(DeviceGrpcClient.class);
        i6.a rootQualifier = j6.a.c;
        c6.b_2 deviceBean = new c6.b_2(rootQualifier, deviceClass, deviceDefinition, singletonKind);
        g6.a.b(deviceModule, F_2.j(deviceClass, null, rootQualifier), new e6.c_2(deviceBean));
        // account view model as a factory
        g6.a accountModule = moduleArray[5] = new g6.a();
        // Kind 26 is the AccountViewModel case in DefinitionBlock. Unlike the device definition,
        // it is given the Factory constant.
        DefinitionBlock accountDefinition = new DefinitionBlock(26);
        c6.c_2 factoryKind = c6.c_2.Factory;
        d5.d_2 accountClass = p_2.a(AccountViewModel.class);
        c6.b_2 accountBean = new c6.b_2(rootQualifier, accountClass, accountDefinition, factoryKind);
        g6.a.b(accountModule, F_2.j(accountClass, null, rootQualifier), new e6.a(accountBean));
        new ModuleSetup(4).g(moduleArray[6] = new g6.a());
        modules = CollectionsKt.listOf(moduleArray);
    }

    public static final C4.a createEndpoint(    int port, String host) {
        T_2 builderDefaults = C4.b_2.e;
        Logger result =  c0_2.a;

        String hostParam = host;
        String scheme = null;
        String path = null;
        String query = null;
        String fragment = null;
        try {
            // With no scheme or path, java.net.URI yields the authority host:port, so a host h
            // with port 443 gives h:443. An unbracketed IPv6 literal gets brackets added. A
            // malformed host raises URISyntaxException, which is rethrown as
            // IllegalArgumentException naming the host and port.
            URI uri = new URI(scheme, null,hostParam, port,path, query, fragment);
            host = uri.getAuthority();
        } catch (URISyntaxException exception) {
            throw new IllegalArgumentException("Invalid host or port: " + hostParam + " " + port, exception);
        }
        C4.b_2 builder = new C4.b_2(host);// builder com authority válida
        g_2 options = builder.d;
        options.j = 1;
        options.r();

        return( C4.a) builder.g();
    }

}
