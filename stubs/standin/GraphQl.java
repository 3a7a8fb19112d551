// A plain stand-in for the SDK's back end (which can't be had), run on localhost by the example and the tests.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small GraphQL reader and executor: parses the request's document (operations, fields, arguments,
 * inline fragments, named fragments) and projects the values the resolvers give onto its selection
 * sets, so each reply has exactly the shape the operation asks for.
 */
final class GraphQl {
    /** A field whose value depends on its arguments. */
    interface Fn {
        Object apply(Map<String, Object> args) throws Exception;
    }

    /** A variable reference in an argument value. */
    static final class Var {
        final String name;

        Var(String name) {
            this.name = name;
        }
    }

    static final class Field {
        String alias;
        String name;
        final Map<String, Object> args = new LinkedHashMap<>();
        List<Object> selections;
    }

    static final class Inline {
        String typeCondition;
        List<Object> selections;
    }

    static final class Spread {
        String name;
    }

    static final class Fragment {
        String typeCondition;
        List<Object> selections;
    }

    /** A parsed document: the chosen operation's selections and the named fragments. */
    static final class Document {
        List<Object> selections;
        final Map<String, Fragment> fragments = new HashMap<>();
    }

    private final String src;
    private int pos;

    private GraphQl(String src) {
        this.src = src;
    }

    /** @return the document's operation (the named one if there is one, else the first) and its fragments */
    static Document parse(String text, String operationName) {
        GraphQl p = new GraphQl(text);
        Document doc = new Document();
        boolean chosen = false;
        while (p.skip() < text.length()) {
            if (p.peek() == '{') {
                List<Object> sel = p.selectionSet();
                if (!chosen && doc.selections == null) {
                    doc.selections = sel;
                }
                continue;
            }
            String keyword = p.name();
            if (keyword.equals("fragment")) {
                String fname = p.name();
                p.expectName("on");
                Fragment f = new Fragment();
                f.typeCondition = p.name();
                p.directives();
                f.selections = p.selectionSet();
                doc.fragments.put(fname, f);
                continue;
            }
            String name = null;
            p.skip();
            if (Character.isLetter(p.peek()) || p.peek() == '_') {
                name = p.name();
            }
            if (p.skip() < text.length() && p.peek() == '(') {
                p.variableDefinitions();
            }
            p.directives();
            List<Object> sel = p.selectionSet();
            // When operationName names no operation in the document, the first operation is run
            // instead. The GraphQL specification treats that case as a request error.
            boolean wanted = operationName == null || operationName.isEmpty() || operationName.equals(name);
            if (!chosen && (wanted || doc.selections == null)) {
                doc.selections = sel;
                chosen = wanted;
            }
        }
        if (doc.selections == null) {
            throw new IllegalArgumentException("No operation " + operationName + " in the document");
        }
        return doc;
    }

    /** @return the value projected on the selections; maps carry "__typename" (and "__is": abstract types) */
    static Object project(Object value, List<Object> selections, Document doc, Map<String, Object> variables)
            throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return JSONObject.NULL;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(project(item, selections, doc, variables));
            }
            return array;
        }
        if (selections == null || !(value instanceof Map)) {
            return value;
        }
        JSONObject out = new JSONObject();
        collect(out, (Map<?, ?>) value, selections, doc, variables);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void collect(JSONObject out, Map<?, ?> object, List<Object> selections, Document doc,
            Map<String, Object> variables) throws Exception {
        for (Object s : selections) {
            if (s instanceof Field) {
                Field f = (Field) s;
                String key = f.alias != null ? f.alias : f.name;
                // A field that the value does not carry comes back as null here, where GraphQL
                // validation would reject the request for selecting an unknown field.
                Object v = object.get(f.name);
                if (v instanceof Fn) {
                    v = ((Fn) v).apply(resolveArgs(f.args, variables));
                }
                Object projected = project(v, f.selections, doc, variables);
                if (out.has(key) && out.get(key) instanceof JSONObject && projected instanceof JSONObject) {
                    JSONObject merged = out.getJSONObject(key);
                    JSONObject add = (JSONObject) projected;
                    for (Iterator<String> it = add.keys(); it.hasNext(); ) {
                        String k = it.next();
                        merged.put(k, add.get(k));
                    }
                } else {
                    out.put(key, projected);
                }
            } else if (s instanceof Inline) {
                Inline in = (Inline) s;
                if (matches(object, in.typeCondition)) {
                    collect(out, object, in.selections, doc, variables);
                }
            } else {
                Fragment fr = doc.fragments.get(((Spread) s).name);
                if (fr != null && matches(object, fr.typeCondition)) {
                    collect(out, object, fr.selections, doc, variables);
                }
            }
        }
    }

    private static boolean matches(Map<?, ?> object, String typeCondition) {
        if (typeCondition == null || typeCondition.equals(object.get("__typename"))) {
            return true;
        }
        Object is = object.get("__is");
        return is instanceof Collection && ((Collection<?>) is).contains(typeCondition);
    }

    /** @return the arguments with their variables filled in */
    static Map<String, Object> resolveArgs(Map<String, Object> args, Map<String, Object> variables) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : args.entrySet()) {
            out.put(e.getKey(), resolve(e.getValue(), variables));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object value, Map<String, Object> variables) {
        if (value instanceof Var) {
            return variables.get(((Var) value).name);
        }
        if (value instanceof Map) {
            return resolveArgs((Map<String, Object>) value, variables);
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(resolve(item, variables));
            }
            return out;
        }
        return value;
    }

    /** @return the JSON value as plain Java (maps, lists, strings, numbers, booleans, null) */
    static Object toJava(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, toJava(o.get(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(toJava(a.get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }

    // ---- the parser ----

    private int skip() {
        while (pos < src.length()) {
            char c = src.charAt(pos);
            if (c == '#') {
                while (pos < src.length() && src.charAt(pos) != '\n') {
                    pos++;
                }
            } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                pos++;
            } else {
                break;
            }
        }
        return pos;
    }

    private char peek() {
        skip();
        if (pos >= src.length()) {
            throw new IllegalArgumentException("Unexpected end of the GraphQL document");
        }
        return src.charAt(pos);
    }

    private void expect(char c) {
        if (peek() != c) {
            throw new IllegalArgumentException("Expected '" + c + "' at " + pos + " of the GraphQL document");
        }
        pos++;
    }

    private String name() {
        skip();
        int start = pos;
        // Any Unicode letter or digit is accepted, even as the first character, whereas GraphQL
        // names use only ASCII letters, digits and underscores and cannot start with a digit.
        while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("Expected a name at " + pos + " of the GraphQL document");
        }
        return src.substring(start, pos);
    }

    private void expectName(String expected) {
        String n = name();
        if (!n.equals(expected)) {
            throw new IllegalArgumentException("Expected " + expected + ", found " + n);
        }
    }

    private void variableDefinitions() {
        expect('(');
        while (peek() != ')') {
            expect('$');
            name();
            expect(':');
            type();
            // The default value is parsed and then dropped, so a variable missing from the request
            // resolves to null here, whereas GraphQL substitutes the declared default.
            if (peek() == '=') {
                pos++;
                value();
            }
            directives();
        }
        pos++;
    }

    private void type() {
        if (peek() == '[') {
            pos++;
            type();
            expect(']');
        } else {
            name();
        }
        if (skip() < src.length() && src.charAt(pos) == '!') {
            pos++;
        }
    }

    private void directives() {
        while (skip() < src.length() && src.charAt(pos) == '@') {
            pos++;
            name();
            if (peek() == '(') {
                arguments(new LinkedHashMap<>());
            }
        }
    }

    private void arguments(Map<String, Object> into) {
        expect('(');
        while (peek() != ')') {
            String n = name();
            expect(':');
            into.put(n, value());
        }
        pos++;
    }

    private List<Object> selectionSet() {
        expect('{');
        List<Object> selections = new ArrayList<>();
        while (peek() != '}') {
            if (src.startsWith("...", pos)) {
                pos += 3;
                skip();
                if (src.startsWith("on", pos) && !Character.isLetterOrDigit(charAt(pos + 2)) && charAt(pos + 2) != '_') {
                    pos += 2;
                    Inline in = new Inline();
                    in.typeCondition = name();
                    directives();
                    in.selections = selectionSet();
                    selections.add(in);
                } else if (peek() == '{' || peek() == '@') {
                    Inline in = new Inline();
                    directives();
                    in.selections = selectionSet();
                    selections.add(in);
                } else {
                    Spread sp = new Spread();
                    sp.name = name();
                    directives();
                    selections.add(sp);
                }
                continue;
            }
            Field f = new Field();
            f.name = name();
            if (peek() == ':') {
                pos++;
                f.alias = f.name;
                f.name = name();
            }
            if (skip() < src.length() && src.charAt(pos) == '(') {
                arguments(f.args);
            }
            directives();
            if (skip() < src.length() && src.charAt(pos) == '{') {
                f.selections = selectionSet();
            }
            selections.add(f);
        }
        pos++;
        return selections;
    }

    private char charAt(int i) {
        return i < src.length() ? src.charAt(i) : ' ';
    }

    private Object value() {
        char c = peek();
        if (c == '$') {
            pos++;
            return new Var(name());
        }
        if (c == '"') {
            return string();
        }
        if (c == '[') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (peek() != ']') {
                list.add(value());
            }
            pos++;
            return list;
        }
        if (c == '{') {
            pos++;
            Map<String, Object> map = new LinkedHashMap<>();
            while (peek() != '}') {
                String n = name();
                expect(':');
                map.put(n, value());
            }
            pos++;
            return map;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos++;
            while (pos < src.length() && "0123456789.eE+-".indexOf(src.charAt(pos)) >= 0) {
                pos++;
            }
            String num = src.substring(start, pos);
            return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
        }
        String word = name();
        switch (word) {
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            case "null":
                return null;
            default:
                return word;
        }
    }

    private String string() {
        if (src.startsWith("\"\"\"", pos)) {
            // Block strings are taken raw, unlike GraphQL: common indentation and leading or
            // trailing blank lines are kept, and an escaped triple quote ends the string early.
            int end = src.indexOf("\"\"\"", pos + 3);
            String s = src.substring(pos + 3, end);
            pos = end + 3;
            return s;
        }
        pos++;
        StringBuilder sb = new StringBuilder();
        while (src.charAt(pos) != '"') {
            char c = src.charAt(pos++);
            if (c == '\\') {
                char e = src.charAt(pos++);
                switch (e) {
                    case 'n':
                        sb.append('\n');
                        break;
                    case 't':
                        sb.append('\t');
                        break;
                    case 'r':
                        sb.append('\r');
                        break;
                    case 'b':
                        sb.append('\b');
                        break;
                    case 'f':
                        sb.append('\f');
                        break;
                    case 'u':
                        sb.append((char) Integer.parseInt(src.substring(pos, pos + 4), 16));
                        pos += 4;
                        break;
                    default:
                        sb.append(e);
                }
            } else {
                sb.append(c);
            }
        }
        pos++;
        return sb.toString();
    }
}
