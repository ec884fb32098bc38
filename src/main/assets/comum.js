// Shared by the pages. The activity attaches two bridges: pagebean (the activity itself) and
// WebAppInterface (alert, loadUrl, formSubmit).
var CAMPO_OBRIGATORIO_NAO_ENVIADO = "Informe o campo ";

// The activity shows "Aguarde..." while it prepares the page; the loaded page closes it.
window.addEventListener("load", function () { pagebean.dismissDialog(); });

// Opens activity/<destino> with the fields as its "parametros" (see RequestUtil).
function enviar(destino, campos) {
  var s = "__destino=" + encodeURIComponent(destino);
  for (var nome in campos) {
    s += "&" + encodeURIComponent(nome) + "=" + encodeURIComponent(campos[nome]);
  }
  WebAppInterface.formSubmit(s);
}

// The trimmed value of a required field, or null after telling the user to fill it in.
function obrigatorio(id, rotulo) {
  var valor = document.getElementById(id).value.trim();
  if (valor === "") {
    WebAppInterface.alert(CAMPO_OBRIGATORIO_NAO_ENVIADO + rotulo);
    return null;
  }
  return valor;
}

// A value from Java as HTML text; null shows as nothing.
function textoHtml(valor) {
  return valor == null ? "" : String(valor).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;").replace(/"/g, "&quot;");
}

function linha(rotulo, valor) {
  return "<tr><th>" + rotulo + "</th><td>" + textoHtml(valor) + "</td></tr>";
}
