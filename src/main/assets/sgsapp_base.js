/* Base script of the app's H5 pages (served by the app in place of any "sgsapp_base.js" they load).
 * sgsApp.run(name, fn, params, callback): calls a named native interface; the app answers through
 * window.__nativeCallBack(id, result). SgsAppWebEvent: events the app fires into the page. */
(function (w) {
    var callbacks = {}, nextId = 1, listeners = {};
    w.__nativeCallBack = function (id, result) {
        var cb = callbacks[id];
        if (cb) {
            delete callbacks[id];
            cb(result);
        }
    };
    w.SgsAppWebEvent = {
        on: function (name, fn) {
            (listeners[name] = listeners[name] || []).push(fn);
        },
        fireEvent: function (name, params) {
            var list = listeners[name] || [];
            for (var i = 0; i < list.length; i++) {
                list[i](params);
            }
        }
    };
    w.sgsApp = {
        run: function (name, fn, params, callback) {
            var id = 0;
            if (callback) {
                id = nextId++;
                callbacks[id] = callback;
            }
            w.nativeBridge.run(name, fn, JSON.stringify(params || {}), id);
        }
    };
})(window);
