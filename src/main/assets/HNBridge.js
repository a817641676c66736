// 网页端的桥：页面加载完成时由App注入。
// 网页调用App：HNBridge.callHandler(name, data, callback)；App调用网页：HNBridge.registerHandler(name, fn)。
(function () {
    if (window.HNBridge) {
        return;
    }
    var handlers = {}, callbacks = {}, uniqueId = 0;

    function send(message) {
        window.HNBridgeNative.send(JSON.stringify(message));
    }

    window.HNBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, callback) {
            var callbackId = 'cb_' + (++uniqueId) + '_' + new Date().getTime();
            if (callback) {
                callbacks[callbackId] = callback;
            }
            send({handlerName: name, data: data, callbackId: callbackId});
        },
        _handleMessageFromNative: function (json) {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                delete callbacks[message.responseId];
                if (callback) {
                    callback(message.responseData);
                }
                return;
            }
            var respond = function (responseData) {
                if (message.callbackId) {
                    send({responseId: message.callbackId, responseData: responseData});
                }
            };
            var handler = handlers[message.handlerName];
            if (handler) {
                handler(message.data, respond);
            } else {
                respond('');
            }
        }
    };
    document.dispatchEvent(new Event('HNBridgeReady'));
})();
