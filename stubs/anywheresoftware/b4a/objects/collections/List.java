// Stand-in for the B4A runtime's List: a java.util.List with B4A's member names.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
    ArrayList<Object> list;

    public void Initialize() {
        list = new ArrayList<Object>();
    }

    public boolean IsInitialized() {
        return list != null;
    }

    public void Add(Object item) {
        list.add(item);
    }

    public void AddAll(List other) {
        list.addAll(other.list);
    }

    public Object Get(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }

    public void RemoveAt(int index) {
        list.remove(index);
    }

    public void Clear() {
        list.clear();
    }

    public java.util.List<Object> getObject() {
        return list;
    }
}
